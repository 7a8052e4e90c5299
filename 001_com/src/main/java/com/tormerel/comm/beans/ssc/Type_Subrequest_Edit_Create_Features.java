package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Array_Of_Feature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_edit_create_features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"features"})
public class Type_Subrequest_Edit_Create_Features extends Type_Subrequest_Ssc {

	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Array_Of_Feature features;

	public Array_Of_Feature getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Feature value) {
		this.features = value;
	}
}
