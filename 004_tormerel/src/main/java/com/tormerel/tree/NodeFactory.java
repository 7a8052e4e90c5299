/*
 * Creates root and child nodes. Nodes from newNode get negative ids from a per-thread counter, so
 * those ids are unique only within one thread.
 */
package com.tormerel.tree;

public final class NodeFactory {

	private static ThreadLocal counter = new IdCounter();

	private static synchronized int nextId() {
		// The first call on a thread gives -1001, then -1002, and so on.
		int value = (int) counter.get();
		value--;
		counter.set(value);
		return value;
	}

	//
	//
	//
	// - Methods

	public static Node newRoot(String key) {
		return new RootNode(key);
	}

	public static Node newChild(Node parent, int id) {
		return new ChildNode(parent, id, null);
	}

	public static Node newNode() {
		return new ChildNode(null, nextId(), null);
	}

	public static Node copyOf(Node node) {
		return new ChildNode(node.getParent(), node.getId(), node.getKey());
	}
}
