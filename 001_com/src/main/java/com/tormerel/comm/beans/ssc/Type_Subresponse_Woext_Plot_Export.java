package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder refers to the Java field name. Renaming out_reference breaks the binding even though
 * the annotation fixes the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_plot_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"out_reference"})
@XmlSeeAlso({Type_Subresponse_Com32_Plot_Export.class})
public class Type_Subresponse_Woext_Plot_Export extends Type_Subresponse_Woext {

	@XmlElement(name = "out_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Out_Reference out_reference;

	public Type_Out_Reference getOut_Reference() {
		return out_reference;
	}

	public void setOut_Reference(final Type_Out_Reference value) {
		this.out_reference = value;
	}
}
