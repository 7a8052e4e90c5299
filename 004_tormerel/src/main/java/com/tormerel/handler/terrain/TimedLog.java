/*
 * Collects LogEntry messages for one handle call and keeps its creation time, so each entry can be
 * reported as elapsed milliseconds.
 */
package com.tormerel.handler.terrain;

import java.util.ArrayList;
import java.util.List;

final class TimedLog {
	MeasureTerrainInterpolateHandler owner;
	final List<LogEntry> entries;
	final long startTime;
	
	TimedLog(final MeasureTerrainInterpolateHandler _owner) {
		this.owner = _owner;
		this.entries = new ArrayList<LogEntry>();
		this.startTime = System.currentTimeMillis();
	}
	
	
}
