// Stand-in for the cocos2d-android engine's repeat-forever action: starts its action again each
// time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction action;

	private CCRepeatForever(CCAction action) {
		this.action = action;
	}

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public Run start(final CCNode target) {
		return new Run() {
			private Run run = action.start(target);

			@Override
			public float step(float dt) {
				float left = run.step(dt);
				// A run that took no time is not started over twice in one frame.
				while (left >= 0) {
					run = action.start(target);
					if (left >= dt) {
						break;
					}
					dt = left;
					left = run.step(dt);
				}
				return -1;
			}
		};
	}
}
