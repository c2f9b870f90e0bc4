// Stand-in for the cocos2d-android engine's interval action that turns its node by an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCAction {
	private final float duration;
	private final float angle;

	private CCRotateBy(float duration, float angle) {
		this.duration = duration;
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	@Override
	public Run start(final CCNode target) {
		final float from = target.getRotation();
		return new Timed(duration) {
			@Override
			protected void update(float t) {
				target.setRotation(from + angle * t);
			}
		};
	}
}
