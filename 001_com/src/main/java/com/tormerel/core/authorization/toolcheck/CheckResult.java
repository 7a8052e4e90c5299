package com.tormerel.core.authorization.toolcheck;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Discloses the state of a tool's requirements regarding the project to which it is applied
 * and the reasons why the tool may not be available
 */
public class CheckResult {

	/* CONSTANTS */
	public static CheckResult internalError = new CheckResult("check failed to complete due to internal error");

	/* MEMBERS */
	/** indicates whether the tool is available or not */
	private boolean valid;

	/** indicates whether the tool is configured */
	private boolean configured;

	/** reasons for a tool being tagged as invalid */
	private List<String> reasons;

	/* CTOR */
	/** default ctor */
	public CheckResult() {
		// assume from bottom up, tool is valid and configured
		this(true);
	}
	/** create an invalid result with the given reason */
	private CheckResult(String msg) {
		// The reason is added after delegation so that the invalid state and the single message
		// stay consistent with addReason.
		this(false);
		addReason(msg);
	}
	/** create a new result */
	private CheckResult(final boolean valid) {
		// Configured starts true on every path; only markNotConfigured clears it, so validity and
		// configuration are tracked independently.
		this.valid = valid;
		this.configured = true;
		this.reasons = new ArrayList<String>();
	}


	/* METHODS */
	/** add a reason note */
	public void addReason(String reason) {
		this.valid = false;
		this.reasons.add(reason);
	}

	/**
	 * Does not touch validity or reasons, so a result can be valid yet not configured.
	 */
	public void markNotConfigured() {
		this.configured = false;
	}
	
	public boolean isValid() {
		return this.valid;
	}

	public boolean isConfigured() {
		return this.configured;
	}

	/** display the reasons as a list separated by "and" */
	public String joinReasons() {
		StringBuilder result = new StringBuilder();
		if (this.reasons != null) {
			boolean first = true;
			for (String s : reasons) {
				if (first)
					first = false;
				else
					result.append(" and ");
				result.append(s);
			}
		}
		return result.toString();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("valid", this.valid);
		builder.append("configured", this.configured);
		builder.append("reasons", this.reasons);
		return builder.toString();
	}
}
