// Stand-in for the cocos2d-android engine's interval action that only waits.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCDelayTime extends CCAction {
	private final float duration;

	private CCDelayTime(float duration) {
		this.duration = duration;
	}

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	public Run start(CCNode target) {
		return new Timed(duration) {
			@Override
			protected void update(float t) {
			}
		};
	}
}
