/*
 * Checked exception for a failed state, container or mapping write; it carries a details string
 * next to the message.
 */
package com.tormerel.functions.controller.state;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/** Indicate failure in generation of SavedState. */
public class SaveStateException extends Exception {

	private static final long serialVersionUID = 2967930153270409146L;

	private String details = "FAILED";


	/**
	 * details becomes "FAILED :: " plus the message, or just "FAILED" for a blank message; for
	 * example, "Failed saving file" gives "FAILED :: Failed saving file".
	 */
	public SaveStateException(String message, Throwable cause) {
		super(message, cause);
		this.details = this.details + (StringUtils.isNotBlank(message) ? " :: " + message : "");
	}


	public String getDetails() {
		return this.details;
	}

	@Override
	public String toString() {
		// Prints only details, in multi-line style; the message and the cause are left out.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("details", this.details);
		return builder.toString();
	}
}
