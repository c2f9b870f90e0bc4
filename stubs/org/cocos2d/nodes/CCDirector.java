// Stand-in for the cocos2d-android engine's director. It renders nothing: it keeps the scene
// stack, entering and exiting scenes, and runs a frame loop on the main looper that steps the
// actions and scheduled methods of the running scene's nodes. gl is a stand-in GL whose
// glReadPixels gives a blank frame.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	public static Activity theApp;

	public static GL10 gl = (GL10) Proxy.newProxyInstance(CCDirector.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (!method.getName().equals("glReadPixels")) {
						throw new UnsupportedOperationException(method.getName());
					}
					IntBuffer pixels = (IntBuffer) args[6];
					int count = (Integer) args[2] * (Integer) args[3];
					for (int i = 0; i < count && pixels.hasRemaining(); i++) {
						pixels.put(0);
					}
					return null;
				}
			});

	private static final CCDirector INSTANCE = new CCDirector();

	private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	private Handler handler;
	private long frameMillis = 17;
	private long lastFrame;
	private boolean paused;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000.0f;
			lastFrame = now;
			if (!paused && !scenes.isEmpty()) {
				ArrayList<CCNode> nodes = new ArrayList<CCNode>();
				((CCNode) runningScene()).collect(nodes);
				for (CCNode node : nodes) {
					if (node.isRunning()) {
						node.tick(dt);
					}
				}
			}
			handler.postDelayed(this, frameMillis);
		}
	};

	public static CCDirector sharedDirector() {
		return INSTANCE;
	}

	public Activity getActivity() {
		return theApp;
	}

	/** Takes the activity from the view and starts the frame loop. */
	public void attachInView(View view) {
		theApp = (Activity) view.getContext();
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, frameMillis);
	}

	public CGSize winSize() {
		DisplayMetrics metrics = theApp.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public CGSize displaySize() {
		return winSize();
	}

	/** From the view's coordinates, y down, to the engine's, y up. */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.make(p.x, winSize().height - p.y);
	}

	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(double seconds) {
		frameMillis = Math.max(1, Math.round(seconds * 1000));
	}

	private CCScene runningScene() {
		return scenes.get(scenes.size() - 1);
	}

	private void enter(CCScene scene) {
		scenes.add(scene);
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
	}

	/** Starts over with scene: a scene still running from an earlier view exits. */
	public void runWithScene(CCScene scene) {
		if (!scenes.isEmpty()) {
			runningScene().onExit();
			scenes.clear();
		}
		enter(scene);
	}

	public void replaceScene(CCScene scene) {
		runningScene().onExit();
		scenes.remove(scenes.size() - 1);
		enter(scene);
	}

	public void pushScene(CCScene scene) {
		runningScene().onExit();
		enter(scene);
	}

	public void popScene() {
		runningScene().onExit();
		scenes.remove(scenes.size() - 1);
		if (!scenes.isEmpty()) {
			CCScene scene = runningScene();
			scenes.remove(scenes.size() - 1);
			enter(scene);
		}
	}

	public void pause() {
		paused = true;
	}

	/** Goes on from now, so the time spent paused is not stepped. */
	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}
}
