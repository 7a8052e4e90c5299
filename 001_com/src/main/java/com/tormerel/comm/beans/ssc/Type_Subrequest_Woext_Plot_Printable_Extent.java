package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * GET_PRINTABLE_EXTENT is always written before map_reference. propOrder lists the lower-case
 * field name, so a field rename has to be mirrored there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_plot_printable_extent", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_printable_extent", "map_reference"})
@XmlSeeAlso({Type_Subrequest_Com32_Plot_Printable_Extent.class})
public class Type_Subrequest_Woext_Plot_Printable_Extent extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_PRINTABLE_EXTENT", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_PRINTABLE_EXTENT get_printable_extent;
	// Null leaves out the map_reference element; on read, an absent one stays null.
	@XmlElement(name = "map_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Reference map_reference;

	public GET_PRINTABLE_EXTENT getGET_PRINTABLE_EXTENT() {
		return get_printable_extent;
	}

	public void setGET_PRINTABLE_EXTENT(final GET_PRINTABLE_EXTENT value) {
		this.get_printable_extent = value;
	}

	public Type_Map_Reference getMap_Reference() {
		return map_reference;
	}

	public void setMap_Reference(final Type_Map_Reference value) {
		this.map_reference = value;
	}
}
