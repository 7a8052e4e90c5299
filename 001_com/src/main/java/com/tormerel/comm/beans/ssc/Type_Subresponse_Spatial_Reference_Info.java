package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_spatial_reference_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"spatial_references"})
public class Type_Subresponse_Spatial_Reference_Info extends Type_Subresponse_Ssc {

	@XmlElement(name = "spatial_references", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Spatial_Reference_Syn> spatial_references;

	// The list is created lazily and handed back by reference, so callers add spatial references
	// directly. There is no setter to swap the list.
	public List<Type_Spatial_Reference_Syn> getSpatial_References() {
		if (spatial_references == null) {
			spatial_references = new ArrayList<Type_Spatial_Reference_Syn>();
		}
		return spatial_references;
	}
}
