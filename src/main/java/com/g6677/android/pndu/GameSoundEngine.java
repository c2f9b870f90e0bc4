package com.g6677.android.pndu;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Process-wide sound engine. Short effects go through a SoundPool, each raw resource loaded once;
 * the background music is a single MediaPlayer, which pauseSound and resumeSound act on.
 */
public class GameSoundEngine {
	private static GameSoundEngine INSTANCE = null;

	private final SoundPool effects = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final HashMap<Integer, Integer> effectIds = new HashMap<Integer, Integer>();
	private MediaPlayer music;

	private GameSoundEngine() {
	}

	public static synchronized GameSoundEngine sharedEngine() {
		if (INSTANCE == null) {
			INSTANCE = new GameSoundEngine();
		}
		return INSTANCE;
	}

	public void preloadEffect(Context context, int resId) {
		if (!effectIds.containsKey(resId)) {
			effectIds.put(resId, effects.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		effects.play(effectIds.get(resId), 1.0f, 1.0f, 1, 0, 1.0f);
	}

	/**
	 * Replaces the music that is playing, if any, with the raw resource resId.
	 */
	public void playSound(Context context, int resId, boolean loop) {
		if (music != null) {
			music.release();
		}
		music = MediaPlayer.create(context, resId);
		music.setLooping(loop);
		music.start();
	}

	public void pauseSound() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public void resumeSound() {
		if (music != null && !music.isPlaying()) {
			music.start();
		}
	}
}
