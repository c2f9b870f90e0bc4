// Stand-in for the cocos2d-android engine's snow particle system.
package org.cocos2d.particlesystem;

public class CCParticleSnow extends CCPointParticleSystem {
	protected CCParticleSnow(int totalParticles) {
		super(totalParticles);
	}
}
