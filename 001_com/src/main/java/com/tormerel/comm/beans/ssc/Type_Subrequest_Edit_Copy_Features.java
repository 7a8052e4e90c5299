package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Array_Of_Feature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * features is written before layer_info_remote, as propOrder dictates. Both are single references
 * and stay null until set or unmarshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_edit_copy_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"features", "layer_info_remote"})
public class Type_Subrequest_Edit_Copy_Features extends Type_Subrequest_Ssc {

	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Array_Of_Feature features;
	@XmlElement(name = "layer_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Layer_Info_Remote layer_info_remote;

	public Array_Of_Feature getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Feature value) {
		this.features = value;
	}

	public Type_Layer_Info_Remote getLayer_Info_Remote() {
		return layer_info_remote;
	}

	public void setLayer_Info_Remote(final Type_Layer_Info_Remote value) {
		this.layer_info_remote = value;
	}
}
