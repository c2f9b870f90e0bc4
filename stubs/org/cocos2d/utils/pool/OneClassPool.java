// Stand-in for the cocos2d-android engine's object pool of one class. Nothing gives objects back
// to it, so get() makes a new one each time.
package org.cocos2d.utils.pool;

public abstract class OneClassPool<T> {
	protected abstract T allocate();

	public T get() {
		return allocate();
	}
}
