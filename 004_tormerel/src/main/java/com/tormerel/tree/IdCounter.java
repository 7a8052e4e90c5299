/*
 * Gives each thread its own node id counter, starting at -1000.
 */
package com.tormerel.tree;

final class IdCounter extends ThreadLocal {

	@Override
	protected final Object initialValue() {
		return -1_000;
	}
}
