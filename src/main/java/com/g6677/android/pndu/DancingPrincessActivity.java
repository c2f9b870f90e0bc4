/*
 * Hosts the game: onCreate builds a full-screen, screen-on window whose layout holds a cocos2d GL
 * surface, with an ad banner container raised in front of it. It then attaches the shared
 * CCDirector to that surface and starts the menu scene. The lifecycle callbacks pause and resume
 * the director and the sound engine, and open and close the Flurry session. The public handler
 * lets code on other threads ask for UI work, which then runs on the thread that created the
 * activity.
 */
package com.g6677.android.pndu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.g6677.android.pndu.layer.MenuLayer;
import com.g6677.android.pndu.util.GameUtil;
import com.g6677.spread.SpreadApi;

import java.io.File;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class DancingPrincessActivity extends Activity implements
		AdWhirlLayout.AdWhirlInterface {
	/**
	 * Created in onCreate before setContentView and added to the glContentLayout frame; the
	 * director is attached to it and renders into it.
	 */
	protected CCGLSurfaceView _glSurfaceView;

	
	private void showToast(String value) {
		Toast.makeText(this, value, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shares the file at GameUtil.ALBUM_PATH plus the temp file name through a chooser, with the
	 * app name as subject; nothing here checks that the file exists, so it must be written before
	 * message 3 is sent.
	 */
	public void sendEmail() {
		Intent Email = new Intent(Intent.ACTION_SEND);
		File file = new File(GameUtil.ALBUM_PATH + GameConstants.TEMP_FILE_URL);

		Uri pngUri = Uri.fromFile(file);
		Email.setType("plain/text");
		Email.putExtra(android.content.Intent.EXTRA_SUBJECT, CCDirector
				.sharedDirector().getActivity().getString(R.string.app_name));
		Email.putExtra(Intent.EXTRA_STREAM, pngUri);
		startActivity(Intent.createChooser(Email, "Send mail..."));
	}

	/**
	 * Created as a field, so it binds to the looper of the thread that constructs the activity,
	 * the main thread. Codes 1 and 4 hide and show the ad view, 2 shows the "alert" string from
	 * the message's data bundle as a long toast, 3 calls sendEmail, and any other code is ignored.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				GameUtil.setAdsViewHidden(DancingPrincessActivity.this, true);
			} else if (msg.what == 2) {
				Bundle data = msg.getData();
				showToast(data.getString("alert"));
			} else if (msg.what == 3) {
				sendEmail();
			} else if (msg.what == 4) {
				GameUtil.setAdsViewHidden(DancingPrincessActivity.this, false);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpreadApi.startSpread(this);
		SpreadApi.showNormalAlert();
		SpreadApi.showUpdateAlert();
		// requestWindowFeature has to run before setContentView, or Android throws because the
		// content already exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		_glSurfaceView = new CCGLSurfaceView(this);
		setContentView(R.layout.main);

		FrameLayout glLayout = findViewById(R.id.glContentLayout);
		glLayout.addView(_glSurfaceView);

		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		_glSurfaceView.setLayoutParams(param);

		LinearLayout adsLayout = findViewById(R.id.adContentLayout);
		RelativeLayout parentLayout = findViewById(R.id.adParentLayout);
		// Raising the ad parent keeps the banner drawn above the GL surface that shares the
		// layout.
		parentLayout.bringToFront();

		if (adsLayout != null) {
			// 1000 ms × 60 × 5 = 300000 ms, that is five minutes.
			AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);
			AdWhirlTargeting.setTestMode(false);

			// Optionally, set age
			int age = 23;
			AdWhirlTargeting.setAge(age);

			// Optionally, set gender
			AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);

			// Optionally, set keyword(s) delimited by space
			AdWhirlTargeting.setKeywords("online games gaming");

			// Optionally, set your postal code
			AdWhirlTargeting.setPostalCode("94123");

			final int WIDTH = 320;
			final int HEIGHT = 52; // assume banner ad size regardless
			final float density = getResources().getDisplayMetrics().density;
			// Calculate the width and height in pixels.
			// The AdWhirl banner ad will scale to the size of your layout.
			AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this,
					"YOUR_ADWHIRL_SDK_KEY");

			LinearLayout.LayoutParams adWhirlLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			// Caps the banner at the 320 by 52 design size in physical pixels: at a density of 1.5
			// that is 480 by 78 pixels, and the FILL_PARENT params let it stretch up to those
			// caps.
			adWhirlLayout.setMaxWidth((int) (WIDTH * density));
			adWhirlLayout.setMaxHeight((int) (HEIGHT * density));

			adsLayout.addView(adWhirlLayout, adWhirlLayoutParams);
			adWhirlLayout.setAdWhirlInterface(this);
			adsLayout.invalidate();
		}
		
		// Ads start hidden; handler messages 4 and 1 show and hide them later.
		GameUtil.setAdsViewHidden(this, true);

		CCDirector.sharedDirector().attachInView(_glSurfaceView);
		CCDirector.sharedDirector().setDisplayFPS(false);
		// One frame every 1/60 s, about 16.7 ms, aiming at 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(
				1.0f / 60.0f);

		CCScene scene = MenuLayer.scene(this);
		CCDirector.sharedDirector().runWithScene(scene);
		initChartBoost();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// The session opened here is closed in onStop, so the two stay paired across each start
		// and stop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// load sound resources
		GameSoundEngine.sharedEngine().preloadEffect(this, R.raw.main_button);
		GameSoundEngine.sharedEngine().preloadEffect(this, R.raw.sub_button);

		GameSoundEngine.sharedEngine().playSound(this, R.raw.game, true);
		// The director is resumed both here and in onResume, and paused in both onPause and
		// onStop, so either pair of callbacks leaves it in a consistent state.
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		GameSoundEngine.sharedEngine().pauseSound();
	}

	@Override
	public void onResume() {
		super.onResume();
		SpreadApi.changeContext(this);
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
		
		CCDirector.sharedDirector().pause();
		GameSoundEngine.sharedEngine().pauseSound();
	}

	@Override
	public void adWhirlGeneric() {
	}
	
	/**
	 * Runs last in onCreate, after the first scene is running, and registers this activity with
	 * the shared ChartBoost instance before its install step.
	 */
	private void initChartBoost() {
		ChartBoost _cb = ChartBoost.getSharedChartBoost();
		_cb.setContext(this);
		_cb.setAppId("YOUR_CHARTBOOST_APP_ID");
		_cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
		_cb.install();
	}
}
