// Stand-in for the cocos2d-android engine's instant action that puts its node at a position.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCPlace extends CCAction {
	private final CGPoint position;

	private CCPlace(CGPoint position) {
		this.position = position;
	}

	public static CCPlace action(CGPoint position) {
		return new CCPlace(position);
	}

	@Override
	public Run start(final CCNode target) {
		return new Run() {
			@Override
			public float step(float dt) {
				target.setPosition(position);
				return dt;
			}
		};
	}
}
