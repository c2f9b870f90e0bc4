// Stand-in for the cocos2d-android engine's instant action that calls a public method without
// arguments on its target.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
	private final Object target;
	private final String selector;

	private CCCallFunc(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public Run start(CCNode node) {
		return new Run() {
			@Override
			public float step(float dt) {
				try {
					// The method is looked up on each run and failures are rethrown; the engine's
					// looks it up once and only prints failures.
					target.getClass().getMethod(selector).invoke(target);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				return dt;
			}
		};
	}
}
