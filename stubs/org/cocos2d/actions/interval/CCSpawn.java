// Stand-in for the cocos2d-android engine's spawn: runs its actions side by side and ends with the
// longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCAction {
	private final CCAction[] actions;

	private CCSpawn(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSpawn actions(CCAction... actions) {
		return new CCSpawn(actions);
	}

	@Override
	public Run start(CCNode target) {
		final Run[] runs = new Run[actions.length];
		for (int i = 0; i < actions.length; i++) {
			runs[i] = actions[i].start(target);
		}
		return new Run() {
			@Override
			public float step(float dt) {
				float left = dt;
				boolean going = false;
				for (int i = 0; i < runs.length; i++) {
					if (runs[i] != null) {
						float l = runs[i].step(dt);
						if (l < 0) {
							going = true;
						} else {
							runs[i] = null;
							left = Math.min(left, l);
						}
					}
				}
				return going ? -1 : left;
			}
		};
	}
}
