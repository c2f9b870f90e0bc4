// Stand-in for the cocos2d-android engine's touch dispatcher. Targeted delegates, in priority
// order, get each touch's began and then the moved and ended of the touches they claimed; a
// claiming delegate that swallows keeps the touch from the later ones and from the standard
// delegates (touch-enabled layers), which otherwise get every touch.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher INSTANCE = new CCTouchDispatcher();

	private static class Targeted {
		final CCTouchDelegateProtocol delegate;
		final int priority;
		final boolean swallows;

		Targeted(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
			this.delegate = delegate;
			this.priority = priority;
			this.swallows = swallows;
		}
	}

	private final ArrayList<Targeted> targeted = new ArrayList<Targeted>();
	private final ArrayList<CCTouchDelegateProtocol> standard = new ArrayList<CCTouchDelegateProtocol>();
	private final ArrayList<Targeted> claimed = new ArrayList<Targeted>();
	private boolean swallowed;

	public static CCTouchDispatcher sharedDispatcher() {
		return INSTANCE;
	}

	public void addTargetedDelegate(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
		int i = 0;
		while (i < targeted.size() && targeted.get(i).priority <= priority) {
			i++;
		}
		targeted.add(i, new Targeted(delegate, priority, swallows));
	}

	public void addDelegate(CCTouchDelegateProtocol delegate) {
		standard.add(delegate);
	}

	public void removeDelegate(CCTouchDelegateProtocol delegate) {
		standard.remove(delegate);
		for (int i = targeted.size() - 1; i >= 0; i--) {
			if (targeted.get(i).delegate == delegate) {
				targeted.remove(i);
			}
		}
	}

	public void onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			claimed.clear();
			swallowed = false;
			for (Targeted t : new ArrayList<Targeted>(targeted)) {
				if (targeted.contains(t) && t.delegate.ccTouchesBegan(event)) {
					claimed.add(t);
					if (t.swallows) {
						swallowed = true;
						break;
					}
				}
			}
		} else {
			for (Targeted t : new ArrayList<Targeted>(claimed)) {
				if (targeted.contains(t)) {
					deliver(t.delegate, action, event);
				}
			}
		}
		if (!swallowed) {
			for (CCTouchDelegateProtocol d : new ArrayList<CCTouchDelegateProtocol>(standard)) {
				if (standard.contains(d)) {
					deliver(d, action, event);
				}
			}
		}
	}

	/**
	 * Only these four action codes are passed on. A second finger's ACTION_POINTER_DOWN or
	 * ACTION_POINTER_UP reaches no delegate in this stub, while cocos2d-android treats those as
	 * began and ended.
	 */
	private static void deliver(CCTouchDelegateProtocol d, int action, MotionEvent event) {
		if (action == MotionEvent.ACTION_DOWN) {
			d.ccTouchesBegan(event);
		} else if (action == MotionEvent.ACTION_MOVE) {
			d.ccTouchesMoved(event);
		} else if (action == MotionEvent.ACTION_UP) {
			d.ccTouchesEnded(event);
		} else if (action == MotionEvent.ACTION_CANCEL) {
			d.ccTouchesCancelled(event);
		}
	}
}
