// Stand-in for the cocos2d-android engine's instant action that hides its node.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCHide extends CCAction {
	public static CCHide action() {
		return new CCHide();
	}

	@Override
	public Run start(final CCNode target) {
		return new Run() {
			@Override
			public float step(float dt) {
				target.setVisible(false);
				return dt;
			}
		};
	}
}
