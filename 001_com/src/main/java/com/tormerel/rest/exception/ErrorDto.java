/*
 * Carries an error code and a readable description as a response body, using the same names,
 * "error" and "error_description", both for Gson field annotations in JSON and for JAXB getter
 * annotations in XML under an "error" root element.
 */
package com.tormerel.rest.exception;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "error")
public class ErrorDto implements IDtoSerializableAsJson {
	
	@SerializedName("error")
	private String error;
	@SerializedName("error_description")
	private String errorDescription;
	
	/**
	 * Leaves both fields null; JAXB needs a no-argument constructor to create instances when
	 * reading XML.
	 */
	public ErrorDto() {
		
	}
	
	public ErrorDto(String error, String errorDescription) {
		super();
		this.error = error;
		this.errorDescription = errorDescription;
	}

	@XmlElement(name = "error")
	public String getError() {
		return error;
	}

	@XmlElement(name = "error_description")
	public String getErrorDecription() {
		return errorDescription;
	}
	
	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		toStringBuilder.append("error", error);
		toStringBuilder.append("errorDescription", errorDescription);
		return toStringBuilder.toString();
	}
	
}
