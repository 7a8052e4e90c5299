package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.plot.GET_LAYOUTS;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names the field get_layouts, while the XML element is GET_LAYOUTS. A field rename that
 * skips propOrder makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_plot_layouts", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_layouts"})
@XmlSeeAlso({Type_Subrequest_Com32_Plot_Layouts.class})
public class Type_Subrequest_Woext_Plot_Layouts extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_LAYOUTS", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_LAYOUTS get_layouts;

	public GET_LAYOUTS getGET_LAYOUTS() {
		return get_layouts;
	}

	public void setGET_LAYOUTS(final GET_LAYOUTS value) {
		this.get_layouts = value;
	}
}
