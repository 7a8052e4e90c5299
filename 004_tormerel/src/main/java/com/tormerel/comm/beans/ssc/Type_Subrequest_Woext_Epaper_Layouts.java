package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.epaper.GET_EPAPERS;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder holds the field name get_epapers, not the element name GET_EPAPERS, so renaming the
 * field requires editing propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_epaper_layouts", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_epapers"})
@XmlSeeAlso({Type_Subrequest_Com32_Epaper_Layouts.class})
public class Type_Subrequest_Woext_Epaper_Layouts extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_EPAPERS", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_EPAPERS get_epapers;

	public GET_EPAPERS getGET_EPAPERS() {
		return get_epapers;
	}

	public void setGET_EPAPERS(final GET_EPAPERS value) {
		this.get_epapers = value;
	}
}
