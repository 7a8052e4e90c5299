/*
 * Lock contract; implementations return true once the lock is held.
 */
package com.tormerel.e.table;

import com.tormerel.handler.ISoeContext;

public interface Lockable {

	boolean acquireLock(ISoeContext context);
}
