package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which is not to be had here: a plain
 * Activity, with no GL view, so that the game activity that extends it can run.
 */
public abstract class Cocos2dxActivity extends Activity {
}
