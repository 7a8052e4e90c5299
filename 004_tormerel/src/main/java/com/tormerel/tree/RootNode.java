/*
 * Fixed top of a node tree: it has no parent, a constant id of -1, and it refuses to be rekeyed or
 * attached, so only its finished flag can change.
 */
package com.tormerel.tree;

final class RootNode implements Node {

	private final String key;
	private boolean finished;

	public RootNode(String key) {
		this.key = key;
	}

	@Override
	public final String toString() {
		return String.format("root (%s)", key);
	}

	@Override
	public final boolean isRoot() {
		return true;
	}

	@Override
	public final Node getRoot() {
		return this;
	}

	@Override
	public final Node ensureKey() {
		return this;
	}

	@Override
	public final Node withKey(String key) {
		return this; // root key can not be changed
	}

	@Override
	public final String getKey() {
		// The key given to the constructor appears only in toString; getKey always reports null.
		return null;
	}

	@Override
	public final Node getParent() {
		return null;
	}

	@Override
	public final int getId() {
		return -1;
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
	public final void setParent(Node parent) {
		throw new IllegalStateException("root node can not be attached");
	}

}
