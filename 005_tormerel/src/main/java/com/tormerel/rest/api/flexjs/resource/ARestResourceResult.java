/*
 * Shared base for operation results. The status is always OK, and the response format is fixed at
 * construction, with JSON by default. The execution time is the only field that can change after
 * construction. Only the status and the execution time carry `@Expose`, under the names "status"
 * and "executionTimeMs".
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.EStatus;

import java.util.Optional;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class ARestResourceResult implements IRestResourceResult {

	@Expose
	@SerializedName("status")
	private final EStatus status;

	@Expose
	@SerializedName("executionTimeMs")
	private long executionMs;

	private final ERestResponseFormat responseFormat;

	public ARestResourceResult() {
		this.status = EStatus.OK;
		this.responseFormat = ERestResponseFormat.JSON;
	}

	/**
	 * A null format throws a `NullPointerException` instead of falling back to JSON.
	 */
	public ARestResourceResult(ERestResponseFormat responseFormat) {
		Validate.notNull(responseFormat);
		this.status = EStatus.OK;
		this.responseFormat = responseFormat;
	}

	@Override
	public EStatus getStatus() {
		return status;
	}

	@Override
	public ERestResponseFormat getResponseFormat() {
		return responseFormat;
	}

	@Override
	public final Optional<String> getResourceUrl() {
		// Final and always empty, so no subclass can supply a resource URL.
		return Optional.ofNullable(null);
	}

	@Override
	public long getExecutionMs() {
		return executionMs;
	}

	@Override
	public void setExecutionMs(long executionMs) {
		this.executionMs = executionMs;
	}

	@Override
	public String toString() {
		// The execution time is left out of the text.
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		b.append("status", status);
		b.append("responseFormat", responseFormat);

		return b.toString();
	}
}
