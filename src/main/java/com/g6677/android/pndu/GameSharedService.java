/*
 * Keeps one process-wide holder for state that several screens read and write: the current scene,
 * the current girl sprite, a saved bitmap and the game info. Callers fetch it with getInstance and
 * use the plain getters and setters; each field stays null until some caller sets it.
 */
package com.g6677.android.pndu;

import android.graphics.Bitmap;

import com.g6677.android.pndu.data.GameInfoDO;
import com.g6677.android.pndu.sprite.GirlSprite;

import org.cocos2d.layers.CCScene;

public class GameSharedService {
	private static GameSharedService INSTANCE = null;

	private CCScene currentScene;
	private GirlSprite currentGirl;
	private Bitmap savedImage;
	private GameInfoDO gameInfo;

	public CCScene getCurrentScene() {
		return currentScene;
	}

	public void setCurrentScene(CCScene currentScene) {
		this.currentScene = currentScene;
	}

	public GirlSprite getCurrentGirl() {
		return currentGirl;
	}

	public void setCurrentGirl(GirlSprite currentGirl) {
		this.currentGirl = currentGirl;
	}

	public Bitmap getSavedImage() {
		return savedImage;
	}

	public void setSavedImage(Bitmap savedImage) {
		this.savedImage = savedImage;
	}

	public GameInfoDO getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(GameInfoDO gameInfo) {
		this.gameInfo = gameInfo;
	}

	private GameSharedService() {
	}

	/**
	 * Creates the instance on first call; synchronized so that two threads calling at once cannot
	 * create two instances.
	 */
	public static synchronized GameSharedService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new GameSharedService();
		}
		return INSTANCE;
	}
}
