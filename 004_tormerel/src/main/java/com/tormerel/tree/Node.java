/*
 * Tree node contract; withKey and ensureKey may return another node, so keep their result.
 */
package com.tormerel.tree;

public interface Node {

	boolean isRoot();

	Node getRoot();

	Node getParent();

	int getId();

	Node withKey(String key);

	Node ensureKey();

	String getKey();

	void setParent(Node parent);

	void markFinished();

	boolean isFinished();

}
