// Stand-in for the cocos2d-android engine's interval action that fades its sprite from opaque to transparent.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeOut extends CCAction {
	private final float duration;

	private CCFadeOut(float duration) {
		this.duration = duration;
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	public Run start(CCNode target) {
		final CCSprite sprite = (CCSprite) target;
		return new Timed(duration) {
			@Override
			protected void update(float t) {
				sprite.setOpacity((int) (255 * (1 - t)));
			}
		};
	}
}
