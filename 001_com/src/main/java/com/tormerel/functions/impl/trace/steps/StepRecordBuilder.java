/*
 * Turns each top-level TimeRange of the given tree into a record element of a new data client, and
 * nests child steps recursively as child records. One counter numbers jsxid in depth-first order
 * across the whole tree. It is never reset, so a second buildClient call on the same builder
 * continues the numbering.
 */
package com.tormerel.functions.impl.trace.steps;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.TreeNode;
import com.tormerel.functions.impl.timeline.TimeRange;
import com.tormerel.gui.results.DataClientFactory;

/**
 * Converts a tree of timed steps into the records of a data client.
 */
public class StepRecordBuilder {
	
	private static final int ROOT_DEPTH = 1;
	private static final String STEP_ATTR = "step";
	private static final String STEP_DURATION_ATTR = "step_duration";
	private static final String TOTAL_DURATION_ATTR = "total_duration";
	private static final String LESS_THAN_ONE = "< 1";
	private static final String MASKED = "*****";

	private int recordIndex = 0;
	private final TimeRange steps;
	
	public StepRecordBuilder(TimeRange steps) {
		this.steps = steps;		
	}

	public Data_Client buildClient() {
		Data_Client outDoc = DataClientFactory.create();
		
		for (TreeNode step : this.steps) {
			outDoc.getAnies().add(buildRecord((TimeRange) step));
		}
		
		return outDoc;
	}

	private AnyElement buildRecord(TimeRange step) {
		AnyElement eRecord = new AnyElement("record");

		// record id and icon
		eRecord.setAttribute("jsxid", String.valueOf(this.recordIndex)); this.recordIndex++;
		eRecord.setAttribute("jsximg", "");

		if (step.getDepth() <= ROOT_DEPTH) {
			// AttrOpen: expand a row, if it's root
			eRecord.setAttribute("jsxopen", "1");
		}

		eRecord.setAttribute(STEP_ATTR, step.getName());
		// Step duration takes getStart and total duration takes getEnd of the range, and both pass
		// through formatDuration.
		eRecord.setAttribute(STEP_DURATION_ATTR, formatDuration(step, step.getStart()));
		eRecord.setAttribute(TOTAL_DURATION_ATTR, formatDuration(step, step.getEnd()));

		for (TreeNode nested : step) {
			eRecord.appendChild(buildRecord((TimeRange) nested));
		}

		return eRecord;
	}

	/**
	 * Unbounded steps are masked; values of 1 or less, including zero and negatives, show as "<
	 * 1", and e.g. 250 gives "250".
	 */
	private static String formatDuration(TimeRange step, long duration) {
		if (step.isUnbounded()) {
			return MASKED;
		} else if (duration <= 1) {
			return LESS_THAN_ONE;
		} else {
			return String.valueOf(duration);
		}

	}
	
	

}
