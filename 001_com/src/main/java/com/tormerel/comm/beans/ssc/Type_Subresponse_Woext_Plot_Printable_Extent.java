package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * error is written before PRINTABLE_EXTENT. Changing propOrder changes the element sequence of
 * every marshalled document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_plot_printable_extent", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "printable_extent"})
@XmlSeeAlso({Type_Subresponse_Com32_Plot_Printable_Extent.class})
public class Type_Subresponse_Woext_Plot_Printable_Extent extends Type_Subresponse_Woext {

	// Null fields are left out when marshalling, so a subresponse may carry neither an error nor
	// an extent.
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	@XmlElement(name = "PRINTABLE_EXTENT", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected PRINTABLE_EXTENT printable_extent;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public PRINTABLE_EXTENT getPRINTABLE_EXTENT() {
		return printable_extent;
	}

	public void setPRINTABLE_EXTENT(final PRINTABLE_EXTENT value) {
		this.printable_extent = value;
	}
}
