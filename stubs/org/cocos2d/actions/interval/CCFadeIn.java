// Stand-in for the cocos2d-android engine's interval action that fades its sprite from transparent to opaque.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCAction {
	private final float duration;

	private CCFadeIn(float duration) {
		this.duration = duration;
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	@Override
	public Run start(CCNode target) {
		final CCSprite sprite = (CCSprite) target;
		return new Timed(duration) {
			@Override
			protected void update(float t) {
				sprite.setOpacity((int) (255 * t));
			}
		};
	}
}
