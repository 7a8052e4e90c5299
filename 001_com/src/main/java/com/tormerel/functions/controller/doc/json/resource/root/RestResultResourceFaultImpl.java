/*
 * Holds the root object of a JSON error response: a status, the execution time in milliseconds and
 * a fault description. These are exposed to Gson under the keys status, executionMs and fault. The
 * class can set only the execution time. Status and fault are read through getters. toString
 * prints all three fields in multi-line style.
 */
package com.tormerel.functions.controller.doc.json.resource.root;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.functions.controller.doc.json.dto.EFaultDto;
import com.tormerel.rest.api.flexjs.dto.EStatusDto;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Fehlerausgabe.
 */
public class RestResultResourceFaultImpl implements IRestResourceRoot {

	// ----------------- Member -----------------

	@Expose
	@SerializedName(value = "status")
	private EStatusDto status;

	/**
	 * A primitive long, so it is 0 until setExecutionMs assigns a value.
	 */
	@Expose
	@SerializedName(value = "executionMs")
	private long executionMs;

	/**
	 * Beschreibung des Fehlers
	 */
	@Expose
	@SerializedName(value = "fault")
	private EFaultDto fault;

	// ----------------- Methoden -----------------
	@Override
	public EStatusDto getStatus() {

		return status;
	}

	@Override
	public void setExecutionMs(long executionMs) {

		this.executionMs = executionMs;
	}

	@Override
	public long getExecutionMs() {

		return executionMs;
	}

	public EFaultDto getFault() {
		
		return fault;
	}

	@Override
	public String toString() {

		// A null status or fault does not fail here; ToStringBuilder prints a null placeholder for
		// it.
		ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toBuilder.append("status", status);
		toBuilder.append("executionMs", executionMs);
		toBuilder.append("fault", fault);
		return toBuilder.toString();
	}

}
