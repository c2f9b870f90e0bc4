/*
 * Shows the splash layout; a background thread then waits about two seconds, closes this activity
 * and starts DancingPrincessActivity.
 */
package com.g6677.android.pndu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	private Thread mSplashThread;
	private Activity activity;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);
		activity = this;

		mSplashThread = new Thread() {

			@Override
			public void run() {
				try {
					// wait needs the monitor of the thread object itself; an interrupt ends the
					// wait early, and the code falls through to the same launch.
					synchronized (this) {
						wait(2000);
					}
				} catch (InterruptedException ex) {
				}
				finish();
				
				Intent intent = new Intent();
				intent.setClass(activity, DancingPrincessActivity.class);
				startActivity(intent);
			}
		};

		mSplashThread.start();
	}

}
