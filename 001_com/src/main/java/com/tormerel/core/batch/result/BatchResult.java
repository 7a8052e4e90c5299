/*
 * Holds the outcome of a batch request, a DONE or ERROR status with an optional message, created
 * only through the four factory methods.
 */
package com.tormerel.core.batch.result;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BatchResult {
	private final BatchResultStatus status;
	private final String message;

	public static BatchResult successWithMessage(String message) {
		return new BatchResult(BatchResultStatus.DONE, message);
	}
	
	public static BatchResult success() {
		return new BatchResult(BatchResultStatus.DONE, null);
	}
	
	public static BatchResult errorWithMessage(String message) {
		return new BatchResult(BatchResultStatus.ERROR, message);
	}

	public static BatchResult error() {
		return new BatchResult(BatchResultStatus.ERROR, null);
	}

	private BatchResult(BatchResultStatus status, String message) {
		this.status = status;
		this.message = message;
	}
	
	public BatchResultStatus getStatus() {
		return status;
	}

	/**
	 * Example: errorWithMessage("no project") reads "FAILED: no project",
	 * successWithMessage("A;B") reads "A;B", and success() reads "OK". For an error,
	 * status.getText also records the session status code.
	 */
	public String getMessage() {
	    if(message == null) {
	        return status.getText();
	    }

	    if(status == BatchResultStatus.ERROR) {
	        StringBuilder stb = new StringBuilder();
            stb.append(status.getText());
            stb.append(": ");
            stb.append(message); 
            return stb.toString();
	    }
	    
		return message;
	}

	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		tsb.append("status", status);
		// The raw message is shown here, without the status text that getMessage adds.
		tsb.append("result", message);
		return tsb.toString();
	}
	
}
