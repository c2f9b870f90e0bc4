// Stand-in for the cocos2d-android engine's colour layer: a layer; it draws no colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public CCColorLayer(ccColor4B color) {
	}
}
