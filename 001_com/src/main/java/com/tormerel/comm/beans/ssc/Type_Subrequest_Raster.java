package com.tormerel.comm.beans.ssc;


import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder refers to field names, not element names. Renaming any field without updating
 * propOrder makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_fragment_raster", "mapOptions", "transformations"})
public class Type_Subrequest_Raster extends Type_Subrequest_Ssc_Export {

	@XmlElement(name = "map_fragment_raster", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Fragment_Raster map_fragment_raster;
	@XmlElement(name = "mapOptions", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Options_Syn mapOptions;
	@XmlElement(name = "transformations", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geotransformation_Syn> transformations;

	public Type_Map_Fragment_Raster getMap_Fragment_Raster() {
		return map_fragment_raster;
	}

	public void setMap_Fragment_Raster(final Type_Map_Fragment_Raster value) {
		this.map_fragment_raster = value;
	}

	public Type_Map_Options_Syn getMapOptions() {
		return mapOptions;
	}

	public void setMapOptions(final Type_Map_Options_Syn value) {
		this.mapOptions = value;
	}

	// Never null: the list is created on first call and returned live. Entries are written as
	// repeated transformations elements in list order.
	public List<Type_Geotransformation_Syn> getTransformations() {
		if (transformations == null) {
			transformations = new ArrayList<Type_Geotransformation_Syn>();
		}
		return transformations;
	}
}
