// Stand-in for the cocos2d-android engine's scene-graph node. It draws nothing: it keeps the
// node's children, geometry, running actions and scheduled methods, which the director steps each
// frame while the node is in the running scene.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private float x, y;
	private float anchorX, anchorY;
	private float width, height;
	private float scale = 1.0f;
	private float rotation;
	private boolean visible = true;
	private int tag;
	private boolean running;
	/** Layers and scenes keep their anchor out of their position; it stays the scale's pivot. */
	protected boolean relativeAnchorPoint = true;
	private final ArrayList<CCAction.Run> runs = new ArrayList<CCAction.Run>();
	private final LinkedHashMap<String, float[]> scheduled = new LinkedHashMap<String, float[]>();

	public List<CCNode> getChildren() {
		return children;
	}

	/** A node that has a parent stays in the old parent's children as well. */
	public void addChild(CCNode child) {
		children.add(child);
		child.parent = this;
		if (running) {
			child.onEnter();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			if (running) {
				child.onExit();
			}
			if (cleanup) {
				child.cleanup();
			}
			if (child.parent == this) {
				child.parent = null;
			}
		}
		children.clear();
	}

	private void cleanup() {
		runs.clear();
		scheduled.clear();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public CGPoint getPosition() {
		return CGPoint.make(x, y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public CGSize getContentSize() {
		return CGSize.make(width, height);
	}

	public void setContentSize(CGSize size) {
		width = size.width;
		height = size.height;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnterTransitionDidFinish();
		}
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
		running = false;
	}

	public void runAction(CCAction action) {
		runs.add(action.start(this));
	}

	/** Calls the public method selector(float) every interval seconds, every frame for 0. */
	public void schedule(String selector, float interval) {
		scheduled.put(selector, new float[] { interval, 0 });
	}

	/** Steps this node's actions and scheduled methods by dt seconds. */
	void tick(float dt) {
		for (CCAction.Run run : new ArrayList<CCAction.Run>(runs)) {
			if (run.step(dt) >= 0) {
				runs.remove(run);
			}
		}
		for (String selector : new ArrayList<String>(scheduled.keySet())) {
			float[] timer = scheduled.get(selector);
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				try {
					Method m = getClass().getMethod(selector, float.class);
					m.invoke(this, elapsed);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/** This node and its descendants, parents before children. */
	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode child : children) {
			child.collect(out);
		}
	}

	/** Whether this node and all its parents are visible. */
	public boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	public CGPoint convertToNodeSpace(CGPoint world) {
		CGPoint out = new CGPoint();
		convertToNodeSpace(world.x, world.y, out);
		return out;
	}

	/**
	 * Undoes, from the root down, each parent's position, anchor, rotation and scale. A node maps
	 * p to position + R*S*(p - anchor), plus anchor when the anchor is kept out of its position.
	 */
	public void convertToNodeSpace(float worldX, float worldY, CGPoint out) {
		float px = worldX, py = worldY;
		if (parent != null) {
			CGPoint p = parent.convertToNodeSpace(CGPoint.make(worldX, worldY));
			px = p.x;
			py = p.y;
		}
		float ax = anchorX * width, ay = anchorY * height;
		float dx = px - x, dy = py - y;
		if (!relativeAnchorPoint) {
			dx -= ax;
			dy -= ay;
		}
		// cocos2d turns clockwise: local (u, v) goes to (u cos + v sin, -u sin + v cos).
		double r = Math.toRadians(rotation);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		out.x = (dx * cos - dy * sin) / scale + ax;
		out.y = (dx * sin + dy * cos) / scale + ay;
	}
}
