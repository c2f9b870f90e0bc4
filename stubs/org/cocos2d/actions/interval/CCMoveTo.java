// Stand-in for the cocos2d-android engine's interval action that moves its node to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCAction {
	private final float duration;
	private final CGPoint to;

	private CCMoveTo(float duration, CGPoint to) {
		this.duration = duration;
		this.to = to;
	}

	public static CCMoveTo action(float duration, CGPoint to) {
		return new CCMoveTo(duration, to);
	}

	@Override
	public Run start(final CCNode target) {
		final CGPoint from = target.getPosition();
		return new Timed(duration) {
			@Override
			protected void update(float t) {
				target.setPosition(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
			}
		};
	}
}
