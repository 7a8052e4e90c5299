package com.tormerel.functions.impl.nettrace.analysis2;

/**
 * Stages of a net trace.
 */
public enum TraceStage {
	/**
	 * Constant order follows the trace steps: start, then barrier, then result.
	 */
	START,
	BARRIER,
	RESULT
}
