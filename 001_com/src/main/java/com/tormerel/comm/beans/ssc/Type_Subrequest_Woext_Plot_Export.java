package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.plot.GET_EXPORT_LAYOUT;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names fields, not elements: get_export_layout maps to GET_EXPORT_LAYOUT and is written
 * before map_reference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_plot_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_export_layout", "map_reference"})
@XmlSeeAlso({Type_Subrequest_Com32_Plot_Export.class})
public class Type_Subrequest_Woext_Plot_Export extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_EXPORT_LAYOUT", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_EXPORT_LAYOUT get_export_layout;
	// The printable-extent subrequest has the same map_reference element, but each class declares
	// it separately.
	@XmlElement(name = "map_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Reference map_reference;

	public GET_EXPORT_LAYOUT getGET_EXPORT_LAYOUT() {
		return get_export_layout;
	}

	public void setGET_EXPORT_LAYOUT(final GET_EXPORT_LAYOUT value) {
		this.get_export_layout = value;
	}

	public Type_Map_Reference getMap_Reference() {
		return map_reference;
	}

	public void setMap_Reference(final Type_Map_Reference value) {
		this.map_reference = value;
	}
}
