package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names Java fields, not XML names, so it lists layer_Info_Remote with the field's
 * casing even though the element is layer_info_remote. Renaming the field requires updating
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_edit_delete_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"objectIds", "layer_Info_Remote"})
public class Type_Subrequest_Edit_Delete_Features extends Type_Subrequest_Ssc {

	@XmlElement(name = "objectIds", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Integer> objectIds;
	@XmlElement(name = "layer_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Layer_Info_Remote layer_Info_Remote;

	// Never returns null. The lazily created list is live and is filled in place.
	public List<Integer> getObjectIds() {
		if (objectIds == null) {
			objectIds = new ArrayList<Integer>();
		}
		return objectIds;
	}

	public Type_Layer_Info_Remote getLayer_Info_Remote() {
		return layer_Info_Remote;
	}

	public void setLayer_Info_Remote(Type_Layer_Info_Remote value) {
		this.layer_Info_Remote = value;
	}
}
