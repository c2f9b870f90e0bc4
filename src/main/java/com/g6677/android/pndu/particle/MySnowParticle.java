package com.g6677.android.pndu.particle;

import org.cocos2d.particlesystem.CCParticleSnow;

public class MySnowParticle extends CCParticleSnow {

	/**
	 * i is passed unchanged to the CCParticleSnow constructor.
	 */
	public static MySnowParticle node(int i) {
		return new MySnowParticle(i);
	}

	protected MySnowParticle(int i) {
		super(i);

	}
}
