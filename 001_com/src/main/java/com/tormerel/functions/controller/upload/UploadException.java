/*
 * Checked exception for failed upload lookups that keeps, beside message and cause, a details
 * string always starting with "FAILED".
 */
package com.tormerel.functions.controller.upload;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UploadException extends Exception {
	private static final long serialVersionUID = 4869693884788784325L;
	
	private String details;
	
	public UploadException(String details, Throwable cause) {
		super(details, cause);
		// A blank or null argument gives just "FAILED"; "Denied :: code: 403" gives "FAILED ::
		// Denied :: code: 403", while getMessage keeps the unprefixed text.
		this.details = "FAILED" + (StringUtils.isNotBlank(details) ? " :: " + details : "");
	}
	
	public String getDetails() {
		return details;
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("details", details);
		
		return builder.toString();
	}
}
