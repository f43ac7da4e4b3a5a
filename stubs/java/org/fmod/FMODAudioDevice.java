package org.fmod;

import android.util.Log;

/**
 * Stand-in for FMOD's audio device, which is not to be had here: it only logs when the game
 * starts and stops its audio output.
 */
public class FMODAudioDevice {
	private static final String TAG = "FMOD";

	public void start() {
		Log.i(TAG, "FMODAudioDevice start");
	}

	public void stop() {
		Log.i(TAG, "FMODAudioDevice stop");
	}
}
