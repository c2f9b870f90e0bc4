// Stand-in for the cocos2d-android engine's instant action that shows its node.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCShow extends CCAction {
	public static CCShow action() {
		return new CCShow();
	}

	@Override
	public Run start(final CCNode target) {
		return new Run() {
			@Override
			public float step(float dt) {
				target.setVisible(true);
				return dt;
			}
		};
	}
}
