// Stand-in for the cocos2d-android engine's sequence: runs its actions one after another, each
// started when the one before ends.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public Run start(final CCNode target) {
		return new Run() {
			private int index;
			private Run current = actions[0].start(target);

			@Override
			public float step(float dt) {
				float left = current.step(dt);
				while (left >= 0) {
					if (++index == actions.length) {
						return left;
					}
					current = actions[index].start(target);
					left = current.step(left);
				}
				return -1;
			}
		};
	}
}
