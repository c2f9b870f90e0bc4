/*
 * Checks that the splash screen shows the app name in its layout's first view, then, no sooner
 * than two seconds after setup began, starts DancingPrincessActivity and finishes itself.
 */
package com.g6677.android.pndu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void splashShowsThenOpensTheMainActivityAfterTwoSeconds() throws Exception {
		// The time is taken before setup, so the measured span includes the activity's creation.
		long start = System.nanoTime();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The content frame's first child is the splash layout, and the first view in that layout
		// must be the TextView with the app name.
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText());

		Intent next = null;
		// This polls every 100 ms, at most 50 times, so it waits about 5 seconds at most. The peek
		// leaves the intent queued.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).peekNextStartedActivity();
		}
		// 2_000_000_000 ns is 2 seconds, so the next activity may not have been started any
		// sooner. If none was started in time, next stays null and the following line fails.
		assertTrue(System.nanoTime() - start >= 2_000_000_000L);
		assertEquals(DancingPrincessActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
