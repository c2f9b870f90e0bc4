/*
 * Option button whose setResDO stores the resource but adds no icon child.
 */
package com.g6677.android.pndu.sprite;

import com.g6677.android.pndu.data.ResourceDO;

public class BigOpionSprite extends OptionSprite {

	public BigOpionSprite(String filepath) {
		super(filepath);
	}

	@Override
	public void setResDO(ResourceDO resDO) {
		this.resDO = resDO;

	}

}
