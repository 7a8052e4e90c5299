/*
 * Holds one timed debug message, stamped with the current time at construction.
 */
package com.tormerel.handler.terrain;

final class LogEntry {
	final long timestamp;
	final String message;
	
	LogEntry(final MeasureTerrainInterpolateHandler _owner, final String _message) {
		this.timestamp = System.currentTimeMillis();
		this.message = _message;
	}
}
