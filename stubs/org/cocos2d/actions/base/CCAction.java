// Stand-in for the cocos2d-android engine's action. An action is a description: each run of it on
// a node keeps its own state, so one action may stand in several sequences and on several nodes.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	/** One run of an action on one node. */
	public interface Run {
		/** Advances by dt seconds; gives the time left over once the run is done, else -1. */
		float step(float dt);
	}

	/** A run that lasts duration seconds, updated with the fraction of it that has passed. */
	public abstract static class Timed implements Run {
		private final float duration;
		private float elapsed;

		protected Timed(float duration) {
			this.duration = duration;
		}

		protected abstract void update(float t);

		@Override
		public float step(float dt) {
			elapsed += dt;
			update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
			return elapsed >= duration ? elapsed - duration : -1;
		}
	}

	/** Starts a run of this action on target. */
	public abstract Run start(CCNode target);
}
