/*
 * Tree node with a parent link, an id and an optional key. Its root is found by walking up the
 * parent links, and a key is changed by copying the node, not by changing it in place.
 */
package com.tormerel.tree;

import com.tormerel.util.StringUtil;

final class ChildNode implements Node {

	private Node parent;
	private final int id;
	private String key;
	private boolean finished;

	public ChildNode(Node parent, int id, String key) {
		this.parent = parent;
		this.id = id;
		this.key = key;
	}

	@Override
	public final void setParent(Node parent) {
		this.parent = parent;
	}

	@Override
	public final boolean isRoot() {
		return false; // child can not be root
	}

	//
	//
	//
	// - Getters and Setters

	@Override
	public final Node getRoot() {
		// The recursion ends at a root node; a chain without one, such as a node from newNode,
		// gives null.
		return parent != null ? parent.getRoot() : null;
	}

	@Override
	public final Node getParent() {
		return parent;
	}

	@Override
	public final int getId() {
		return id;
	}

	@Override
	public final Node ensureKey() {
		if (key == null) {
			// Returns a new node rather than setting the key here, so callers must keep the
			// returned node.
			return withKey(StringUtil.createUID());
		}
		return this;
	}

	@Override
	public final Node withKey(String key) {
		// The copy keeps parent and id but starts unfinished, because the finished flag is not
		// carried over.
		return new ChildNode(parent, id, key);
	}

	@Override
	public final String getKey() {
		return key;
	}

	@Override
	public final void markFinished() {
		finished = true;
	}

	@Override
	public final boolean isFinished() {
		return finished;
	}

	@Override
	public final String toString() {
		return String.format("%s [id: %s, parent: %s]", this.getClass().getSimpleName(), id, parent);
	}

}
