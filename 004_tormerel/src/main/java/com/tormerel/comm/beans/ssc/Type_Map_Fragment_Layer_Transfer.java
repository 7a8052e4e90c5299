package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts service_info_remote before dynamicLayers in the output. hierarchy_mode is an
 * attribute and is left out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment_layer_transfer", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"service_info_remote", "dynamicLayers"})
public class Type_Map_Fragment_Layer_Transfer extends Type_Map_Fragment {

	@XmlElement(name = "service_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Info_Remote service_info_remote;
	@XmlElement(name = "dynamicLayers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Dynamic_Layer_Syn> dynamicLayers;
	// Null when the attribute is absent.
	@XmlAttribute(name = "hierarchy_mode")
	protected Enum_Hierarchy_Mode hierarchy_mode;

	public Type_Service_Info_Remote getService_Info_Remote() {
		return service_info_remote;
	}

	public void setService_Info_Remote(final Type_Service_Info_Remote value) {
		this.service_info_remote = value;
	}

	// Creates the list on first use and never returns null. There is no setter, so callers add to
	// the returned list directly.
	public List<Type_Dynamic_Layer_Syn> getDynamicLayers() {
		if (dynamicLayers == null) {
			dynamicLayers = new ArrayList<Type_Dynamic_Layer_Syn>();
		}
		return dynamicLayers;
	}

	public Enum_Hierarchy_Mode getHierarchy_Mode() {
		return hierarchy_mode;
	}

	public void setHierarchy_Mode(final Enum_Hierarchy_Mode value) {
		this.hierarchy_mode = value;
	}
}
