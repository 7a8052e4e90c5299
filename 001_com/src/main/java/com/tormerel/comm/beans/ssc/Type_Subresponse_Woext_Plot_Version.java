package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.plot.VERSION;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * VERSION comes before error. The plot VERSION type is a different class from the extract one used
 * by the extract-version subresponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_plot_version", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"version", "error"})
@XmlSeeAlso({Type_Subresponse_Com32_Plot_Version.class})
public class Type_Subresponse_Woext_Plot_Version extends Type_Subresponse_Woext {

	// VERSION sits in the ags_rest_ssc namespace here, unlike the extract variant, so the two
	// payloads do not match on the wire.
	@XmlElement(name = "VERSION", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected VERSION version;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	public VERSION getVERSION() {
		return version;
	}

	public void setVERSION(final VERSION value) {
		this.version = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
