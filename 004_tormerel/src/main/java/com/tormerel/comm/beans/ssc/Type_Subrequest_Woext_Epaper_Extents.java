package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER_EXTENTS;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists the field name get_export_epaper_extents, not the element name
 * GET_EXPORT_EPAPER_EXTENTS, and puts it before map_reference. Listing
 * Type_Subrequest_Com32_Epaper_Extents in XmlSeeAlso lets the same context resolve that subclass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_epaper_extents", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_export_epaper_extents", "map_reference"})
@XmlSeeAlso({Type_Subrequest_Com32_Epaper_Extents.class})
public class Type_Subrequest_Woext_Epaper_Extents extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_EXPORT_EPAPER_EXTENTS", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_EXPORT_EPAPER_EXTENTS get_export_epaper_extents;

	@XmlElement(name = "map_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Reference map_reference;

	public GET_EXPORT_EPAPER_EXTENTS getGET_EXPORT_EPAPER_EXTENTS() {
		return get_export_epaper_extents;
	}

	public void setGET_EXPORT_EPAPER_EXTENTS(final GET_EXPORT_EPAPER_EXTENTS value) {
		this.get_export_epaper_extents = value;
	}

	public Type_Map_Reference getMap_Reference() {
		return map_reference;
	}

	public void setMap_Reference(final Type_Map_Reference value) {
		this.map_reference = value;
	}
}
