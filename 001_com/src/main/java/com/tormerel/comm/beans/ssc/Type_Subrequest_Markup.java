package com.tormerel.comm.beans.ssc;


import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same element layout as the raster export subrequest, but mapOptions is typed
 * Type_Map_Options_Syn, so the two classes' options are not interchangeable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_markup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_fragment_markup", "mapOptions", "transformations"})
public class Type_Subrequest_Markup extends Type_Subrequest_Ssc_Export {

	@XmlElement(name = "map_fragment_markup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Fragment_Markup map_fragment_markup;
	@XmlElement(name = "mapOptions", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Options_Syn mapOptions;
	@XmlElement(name = "transformations", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geotransformation_Syn> transformations;

	public Type_Map_Fragment_Markup getMap_Fragment_Markup() {
		return map_fragment_markup;
	}

	public void setMap_Fragment_Markup(final Type_Map_Fragment_Markup value) {
		this.map_fragment_markup = value;
	}

	public Type_Map_Options_Syn getMapOptions() {
		return mapOptions;
	}

	public void setMapOptions(final Type_Map_Options_Syn value) {
		this.mapOptions = value;
	}

	// Never returns null. An empty list marshals no transformations elements.
	public List<Type_Geotransformation_Syn> getTransformations() {
		if (transformations == null) {
			transformations = new ArrayList<Type_Geotransformation_Syn>();
		}
		return transformations;
	}
}
