package com.tormerel.functions.controller.doc.json.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Beschreibung eines Fehlers der Rest-Antwort: Schwere, Code und Details.
 */
public class EFaultDto {

	// ----------------- Member -----------------
	@Expose
	@SerializedName(value = "id")
	private String id;

	/**
	 * Gson reads a severity or code name that the enum does not know as null rather than failing.
	 */
	@Expose
	@SerializedName(value = "severity")
	private ESeverityDto severity;

	@Expose
	@SerializedName(value = "code")
	private EFaultCodeDto code;

	@Expose
	@SerializedName(value = "details")
	private String details;

	// ----------------- Methoden -----------------
	public String getId() {
		// Every field stays null when its key is absent from the fault JSON.
		return id;
	}

	public ESeverityDto getSeverity() {
		return severity;
	}

	public EFaultCodeDto getCode() {
		return code;
	}

	public String getDetails() {
		return details;
	}

	@Override
	public String toString() {
		ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toBuilder.append("id", id);
		toBuilder.append("severity", severity);
		toBuilder.append("code", code);
		toBuilder.append("details", details);
		return toBuilder.toString();
	}
}
