// Stand-in for the cocos2d-android engine's colour layer: a layer that keeps its colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private final ccColor4B color;

	public CCColorLayer(ccColor4B color) {
		this.color = color;
	}
}
