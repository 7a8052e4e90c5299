package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.plot.LAYOUTS;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Here LAYOUTS is written before error, while the printable-extent and extract-version types put
 * error first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_plot_layouts", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layouts", "error"})
@XmlSeeAlso({Type_Subresponse_Com32_Plot_Layouts.class})
public class Type_Subresponse_Woext_Plot_Layouts extends Type_Subresponse_Woext {

	@XmlElement(name = "LAYOUTS", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected LAYOUTS layouts;
	// Payload and error may both be set at once, since this bean does not make them exclusive.
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	public LAYOUTS getLAYOUTS() {
		return layouts;
	}

	public void setLAYOUTS(final LAYOUTS value) {
		this.layouts = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
