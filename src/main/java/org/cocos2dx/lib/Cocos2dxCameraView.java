/*
 * Shows a live camera preview for the game and takes a single picture. The camera is opened when
 * the view is attached and released when it is detached. surfaceCreated and takeCamera both use
 * the camera opened on attach. The preview starts when the surface appears and stops when it goes
 * away, and the JPEG bytes of a taken picture are handed to Cocos2dxPlayCamera.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview for Cocos2dxPlayCamera: opens the camera that it asks for while the view is
 * attached, shows the preview while the surface exists and hands a taken picture to the game.
 */
public class Cocos2dxCameraView extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "Cocos2dxCameraView";
	private Camera mCamera = null;

	public Cocos2dxCameraView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Cocos2dxPlayCamera camera = Cocos2dxPlayCamera.shareInstance();
		int facing = camera.GetFront() ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK;
		// Stays 0 when no camera faces the asked way, so the first camera is used. With a back
		// camera at 0 and a front one at 1, a front request gives id 1.
		int id = 0;
		CameraInfo info = new CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				id = i;
				break;
			}
		}
		mCamera = Camera.open(id);
		Camera.Parameters params = mCamera.getParameters();
		// The picture size comes from the game's request, for example 640 by 480.
		params.setPictureSize(camera.GetPicWidth(), camera.GetPicHeight());
		mCamera.setParameters(params);
		if (camera.GetVertical()) {
			// A 90 degree turn fits the preview to a portrait screen.
			mCamera.setDisplayOrientation(90);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "preview failed", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}

	public void takeCamera() {
		// The third takePicture callback gets the JPEG data, and HandlePic receives the bytes
		// before Clear runs.
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				Cocos2dxPlayCamera.shareInstance().HandlePic(data);
				Cocos2dxPlayCamera.shareInstance().Clear();
			}
		});
	}
}
