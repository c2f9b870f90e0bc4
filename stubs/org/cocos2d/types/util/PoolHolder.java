// Stand-in for the cocos2d-android engine's pool holder.
package org.cocos2d.types.util;

import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.pool.OneClassPool;

public class PoolHolder {
	private static final PoolHolder INSTANCE = new PoolHolder();

	private final OneClassPool<CGPoint> pointPool = new OneClassPool<CGPoint>() {
		@Override
		protected CGPoint allocate() {
			return new CGPoint();
		}
	};

	public static PoolHolder getInstance() {
		return INSTANCE;
	}

	public OneClassPool<CGPoint> getCGPointPool() {
		return pointPool;
	}
}
