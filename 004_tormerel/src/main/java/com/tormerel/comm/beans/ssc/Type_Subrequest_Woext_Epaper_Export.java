package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder uses field names, so it says get_export_epaper while the element is written as
 * GET_EXPORT_EPAPER. Renaming the field means editing propOrder too. The XmlSeeAlso entry brings
 * the Com32 subclass into any context built from this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_epaper_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_export_epaper", "map_reference"})
@XmlSeeAlso({Type_Subrequest_Com32_Epaper_Export.class})
public class Type_Subrequest_Woext_Epaper_Export extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_EXPORT_EPAPER", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_EXPORT_EPAPER get_export_epaper;

	@XmlElement(name = "map_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Reference map_reference;

	public GET_EXPORT_EPAPER getGET_EXPORT_EPAPER() {
		return get_export_epaper;
	}

	public void setGET_EXPORT_EPAPER(final GET_EXPORT_EPAPER value) {
		this.get_export_epaper = value;
	}

	public Type_Map_Reference getMap_Reference() {
		return map_reference;
	}

	public void setMap_Reference(final Type_Map_Reference value) {
		this.map_reference = value;
	}
}
