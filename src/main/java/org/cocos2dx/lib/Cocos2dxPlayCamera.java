/*
 * Overlays a camera view and a capture button on the game window and passes captured image bytes
 * to native code. SetActivity must be called first: openCamera does nothing while no activity is
 * set, and ShowCamera builds its views from that activity. openCamera posts ShowCamera to the UI
 * thread on the shared instance, the button calls takeCamera on the view, HandlePic forwards the
 * bytes, and Clear removes both overlays. The requested size and camera flags are kept on the
 * instance and read back through the getters.
 */
package org.cocos2dx.lib;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Cocos2dxPlayCamera {
	private static final String TAG = "Cocos2dxPlayCamera";
	private static Cocos2dxPlayCamera instance = null;
	private static Cocos2dxActivity sCurActivity = null;

	/**
	 * Static label for the capture button; a change applies only to buttons created afterwards.
	 */
	public static String mcameraText = "拍照";

	private Cocos2dxCameraView mCameraView;  
	private ViewGroup mViewGroup = null;
	private boolean mFrontCamera = false;
	private boolean mVerticalCamera = false;
	private int mPicWidth;
	private int mPicHeight;
	
	private RelativeLayout mLayout = null;
	private Button	mTakeBtn = null;
	
	private View.OnClickListener OnButtonTakeClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			Log.i(TAG, "Android listener");
			mCameraView.takeCamera();
			
			
		}
	};
	
    /**
     * Created lazily and not synchronised; openCamera reaches it from the UI thread.
     */
    public static Cocos2dxPlayCamera shareInstance()
    {
    	if (null == instance) {
    		instance = new Cocos2dxPlayCamera();
    	}
        
        return instance;
    }
	
	public boolean GetFront() 
	{
		return mFrontCamera;
	}
	
	public boolean GetVertical() 
	{
		return mVerticalCamera;
	}
	
	public int GetPicWidth() 
	{
		return mPicWidth;
	}

	public int GetPicHeight() 
	{
		return mPicHeight;
	}

	/**
	 * Each call replaces mCameraView and mLayout with new views, and overlays from an earlier call
	 * stay attached unless Clear ran first.
	 */
	public void ShowCamera(int width, int height, boolean front, boolean vert)
	{
		Log.i(TAG, "Android ShowCamera 1: " + front + " " + vert);
		
		mPicWidth = width;
		mPicHeight = height;
		mFrontCamera = front;
		mVerticalCamera = vert;
		
		mCameraView = new Cocos2dxCameraView(sCurActivity);
		
		Log.i(TAG, "Android ShowCamera 2: ");
		
		mViewGroup = (ViewGroup)sCurActivity.getWindow().getDecorView();


		Log.i(TAG, "Android ShowCamera 3: ");
		
		mViewGroup.addView(mCameraView);
		
		// Puts the preview surface in the media-overlay layer so it is drawn over the window
		// content.
		mCameraView.setZOrderMediaOverlay(true);

		mLayout = new RelativeLayout(sCurActivity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		mTakeBtn = new Button(sCurActivity);
		mTakeBtn.setId(3);

		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Keeps the button 5 dp off the top and right edges, pinned to the parent's right side.
		btnParams.topMargin = convertDipsToPixels(5);
		btnParams.rightMargin = convertDipsToPixels(5);
		btnParams.addRule(RelativeLayout.ALIGN_BASELINE, 2);
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		mTakeBtn.setText(mcameraText);
		mTakeBtn.setOnClickListener(OnButtonTakeClick);

		mLayout.addView(mTakeBtn, btnParams);
	
		mViewGroup.addView(mLayout, layoutParams);

		Log.i(TAG, "Android ShowCamera 4: ");
	}

	/**
	 * Scales by the display density and rounds to the nearest pixel; at density 1.5, 5 dp gives
	 * 7.5, which rounds to 8.
	 */
	private int convertDipsToPixels(float pDIPs) {
		float scale = sCurActivity.getResources().getDisplayMetrics().density;
		return Math.round(pDIPs * scale);
	}

	// 在UI线程中打开相机
    public static void openCamera(final int width, final int height, final boolean front, final boolean vert)
    {
        // View changes have to run on the UI thread, so the work is posted there; with no activity
        // set, the request is dropped.
        if (sCurActivity != null) {
        	sCurActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxPlayCamera.shareInstance().ShowCamera(width, height, front, vert);
				}
        	});
        }
    }

    public void HandlePic() {
    	
    	
    }
    

    public void HandlePic(byte[] data) {
    	// A null array is reported with length 0, so native code always gets a length that matches
    	// the array.
    	if (data == null) 
        	Cocos2dxHelper.nativeGetPicData(0, data);
        else
        	Cocos2dxHelper.nativeGetPicData(data.length, data);
    }
   
    public void Clear() {
    	// Each view is removed and nulled only if present, so calling Clear twice, or before any
    	// ShowCamera, does nothing.
    	if (mCameraView != null) {
    		mViewGroup.removeView(mCameraView);
    		mCameraView = null;
    	}
    	
    	if (mLayout != null) {
    		mViewGroup.removeView(mLayout);
    		mLayout = null;
    	}
    	
    }
    
    public static void SetActivity(Cocos2dxActivity ptActivity)
    {
    	sCurActivity = ptActivity;
    }
}
