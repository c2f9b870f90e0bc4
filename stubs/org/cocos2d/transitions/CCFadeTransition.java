// Stand-in for the cocos2d-android engine's fade transition: it draws nothing, so it hands the
// scene on as it is.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition {
	public static CCScene transition(float duration, CCScene scene) {
		return scene;
	}
}
