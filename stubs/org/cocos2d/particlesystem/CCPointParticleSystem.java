// Stand-in for the cocos2d-android engine's point particle system: a node that keeps how many
// particles it holds and draws none.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCPointParticleSystem extends CCNode {
	private final int totalParticles;

	protected CCPointParticleSystem(int totalParticles) {
		this.totalParticles = totalParticles;
	}
}
