/*
 * Failure envelope whose status is FAILED and never changes, because no method writes it. The
 * fault details are serialized under "fault" next to "status". They can be given to the
 * constructor or set later through `setFault`.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EStatus;
import com.tormerel.rest.api.flexjs.dto.FaultDto;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceFaultDto implements IRestResourceRoot {

	@Expose
	@SerializedName("status")
	private EStatus status = EStatus.FAILED;

	@Expose
	@SerializedName("fault")
	private FaultDto fault;

	/**
	 * Leaves `fault` null until `setFault` is called, so the serialized body may hold only the
	 * status.
	 */
	public RestResourceFaultDto() {
	}

	/**
	 * The fault is stored without a null check.
	 */
	public RestResourceFaultDto(FaultDto fault) {
		this.fault = fault;
	}

	// -------------------------------------------------------------------------
	// Getter & Setter
	// -------------------------------------------------------------------------

	/**
	 * @param fault the fault to set
	 */
	public void setFault(FaultDto fault) {
		this.fault = fault;
	}

	/**
	 * @return the fault
	 */
	public FaultDto getFault() {
		return fault;
	}

	// -------------------------------------------------------------------------
	// Interface IRestResourceRoot
	// -------------------------------------------------------------------------

	@Override
	public EStatus getStatus() {
		return status;
	}

	// -------------------------------------------------------------------------
	// Overwrites java.lang.Object
	// -------------------------------------------------------------------------

	@Override
	public String toString() {
		// Short-prefix style prints the simple class name followed by the status and fault values
		// on one line.
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		b.append("status", status);
		b.append("fault", fault);
		return b.toString();
	}
}
