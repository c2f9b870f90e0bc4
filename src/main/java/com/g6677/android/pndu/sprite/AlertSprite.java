/*
 * Displays a message as a white label centred on a background image loaded from filePath. fadeOut
 * fades only the label over 0.3 seconds and leaves the background sprite fully visible.
 */
package com.g6677.android.pndu.sprite;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class AlertSprite extends CCSprite {
	private CCLabel label;

	public CCLabel getLabel() {
		return label;
	}

	public void setLabel(CCLabel label) {
		this.label = label;
	}

	public AlertSprite(String filePath, String message) {
		super(filePath);
		// The label is laid out inside a fixed 190 by 80 box, so longer messages wrap within that
		// width.
		label = CCLabel.makeLabel(message, CGSize.make(190, 80), CCLabel.TextAlignment.CENTER, "Arial", 18);
		label.setColor(ccColor3B.ccWHITE);
		// The label is centred horizontally and sits 5 points above the vertical centre of the
		// background.
		label.setPosition(getContentSize().width / 2, getContentSize().height / 2 + 5);
		addChild(label);
	}

	public static AlertSprite sprite(String filePath, String message) {
		return new AlertSprite(filePath, message);
	}

	public void fadeOut() {
		label.runAction(CCFadeOut.action(0.3f));
	}

}
