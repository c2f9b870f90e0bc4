package com.g6677.android.pndu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher would, with Robolectric as the device: SplashActivity, then the
 * activity that the splash starts, whose engine runs a few seconds; prints what shows. Run it with
 * mvn -q test -Dtest=Launch (it is no test of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		// The device's media decoder: each sound is one second long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Showing " + splash.getClass().getSimpleName());
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		System.out.println("Splash finished: " + splash.isFinishing() + ", starting " + next.getComponent().getShortClassName());
		Object main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Showing " + main.getClass().getSimpleName() + " with the scene:");
		for (CCNode layer : Game.scene().getChildren()) {
			System.out.println("  " + layer.getClass().getSimpleName() + ", " + layer.getChildren().size() + " children");
		}
	}
}
