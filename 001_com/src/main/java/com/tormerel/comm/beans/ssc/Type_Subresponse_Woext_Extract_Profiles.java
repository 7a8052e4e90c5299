package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILES;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_extract_profiles", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "extract_profiles"})
@XmlSeeAlso({Type_Subresponse_Com32_Extract_Profiles.class})
public class Type_Subresponse_Woext_Extract_Profiles extends Type_Subresponse_Woext {

	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	// Written as EXTRACT_PROFILES, while propOrder names the field extract_profiles. propOrder
	// always uses Java property names.
	@XmlElement(name = "EXTRACT_PROFILES", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected EXTRACT_PROFILES extract_profiles;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public EXTRACT_PROFILES getEXTRACT_PROFILES() {
		return extract_profiles;
	}

	public void setEXTRACT_PROFILES(final EXTRACT_PROFILES value) {
		this.extract_profiles = value;
	}
}
