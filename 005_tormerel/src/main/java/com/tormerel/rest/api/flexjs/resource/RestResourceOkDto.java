/*
 * Minimal success body whose only exposed field is an OK status. It is serialized under "status"
 * and cannot change, because the field is final and initialized in place.
 */
package com.tormerel.rest.api.flexjs.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.EStatus;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceOkDto implements IRestResourceRoot {

	@Expose
	@SerializedName("status")
	private final EStatus status = EStatus.OK;

	@Override
	public EStatus getStatus() {
		return status;
	}

	// -------------------------------------------------------------------------
	// Overwrites java.lang.Object
	// -------------------------------------------------------------------------

	@Override
	public String toString() {
		// Prints the simple class name and the OK status on one line.
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		b.append("status", status);
		return b.toString();
	}

}
