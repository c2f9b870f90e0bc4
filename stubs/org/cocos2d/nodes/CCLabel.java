// Stand-in for the cocos2d-android engine's text label: keeps its text and colour, and sizes
// itself from the given dimensions or, without them, from the text's length and the font size.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		CENTER
	}

	private final String string;
	private ccColor3B color = ccColor3B.ccWHITE;

	private CCLabel(String string, CGSize dimensions) {
		this.string = string;
		setContentSize(dimensions);
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string, CGSize.make(string.length() * fontSize * 0.6f, fontSize * 1.2f));
	}

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment,
			String fontName, float fontSize) {
		return new CCLabel(string, dimensions);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
