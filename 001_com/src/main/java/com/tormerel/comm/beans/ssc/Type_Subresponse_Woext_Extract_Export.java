package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_extract_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error", "out_reference"})
@XmlSeeAlso({Type_Subresponse_Com32_Extract_Export.class})
public class Type_Subresponse_Woext_Extract_Export extends Type_Subresponse_Woext {

	// error precedes out_reference in the output. Either can be null and is then omitted.
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;
	@XmlElement(name = "out_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Out_Reference out_reference;

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public Type_Out_Reference getOut_Reference() {
		return out_reference;
	}

	public void setOut_Reference(final Type_Out_Reference value) {
		this.out_reference = value;
	}
}
