package com.g6677.android.pndu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the main activity and plays it as a user would: taps and drags on the engine view. */
class Game {
	final DancingPrincessActivity activity;

	Game() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(DancingPrincessActivity.class).setup().get();
	}

	static Object field(Object owner, String name) {
		try {
			Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			while (true) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(owner instanceof Class ? null : owner);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static CCScene scene() {
		List<?> scenes = (List<?>) field(CCDirector.sharedDirector(), "scenes");
		return (CCScene) scenes.get(scenes.size() - 1);
	}

	/** The first node of type c in the running scene, parents before children. */
	<T> T find(Class<T> c) {
		List<T> all = findAll(scene(), c);
		return all.isEmpty() ? null : all.get(0);
	}

	static <T> List<T> findAll(CCNode root, Class<T> c) {
		List<T> out = new ArrayList<T>();
		if (c.isInstance(root)) {
			out.add(c.cast(root));
		}
		for (CCNode child : root.getChildren()) {
			out.addAll(findAll(child, c));
		}
		return out;
	}

	void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Where node's centre shows in the window, in the engine's coordinates (y up). */
	static CGPoint centre(CCNode node) {
		CGPoint o = node.convertToNodeSpace(CGPoint.make(0, 0));
		CGPoint x = node.convertToNodeSpace(CGPoint.make(1, 0));
		CGPoint y = node.convertToNodeSpace(CGPoint.make(0, 1));
		float a = x.x - o.x, b = y.x - o.x, c = x.y - o.y, d = y.y - o.y;
		float tx = node.getContentSize().width / 2 - o.x, ty = node.getContentSize().height / 2 - o.y;
		float det = a * d - b * c;
		return CGPoint.make((tx * d - b * ty) / det, (a * ty - c * tx) / det);
	}

	void tap(CCNode node) {
		CGPoint p = centre(node);
		drag(p.x, p.y, p.x, p.y);
	}

	/**
	 * A touch from (x1, y1) to (x2, y2), engine coordinates. As on a device, the first move comes
	 * where the finger went down.
	 */
	void drag(float x1, float y1, float x2, float y2) {
		float h = CCDirector.sharedDirector().winSize().height;
		touch(MotionEvent.ACTION_DOWN, x1, h - y1);
		if (x1 != x2 || y1 != y2) {
			touch(MotionEvent.ACTION_MOVE, x1, h - y1);
			touch(MotionEvent.ACTION_MOVE, x2, h - y2);
		}
		touch(MotionEvent.ACTION_UP, x2, h - y2);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		activity._glSurfaceView.dispatchTouchEvent(e);
		e.recycle();
	}
}
