package com.g6677.android.pndu.particle;

import org.cocos2d.particlesystem.CCParticleSnow;

public class MySnowParticle extends CCParticleSnow {

	/**
	 * totalParticles is passed unchanged to the CCParticleSnow constructor.
	 */
	public static MySnowParticle node(int totalParticles) {
		return new MySnowParticle(totalParticles);
	}

	protected MySnowParticle(int totalParticles) {
		super(totalParticles);

	}
}
