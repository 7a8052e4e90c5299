package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_edit_check_layers_editability", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layer_info_remotes"})
public class Type_Subrequest_Edit_Check_Layers_Editability extends Type_Subrequest_Ssc {

	@XmlElement(name = "layer_info_remotes", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Layer_Info_Remote> layer_info_remotes;

	// Never returns null. The list is created on first access and returned live; with no setter,
	// entries are added to it directly. An empty list marshals no elements.
	public List<Type_Layer_Info_Remote> getLayer_Info_Remotes() {
		if (layer_info_remotes == null) {
			layer_info_remotes = new ArrayList<Type_Layer_Info_Remote>();
		}
		return layer_info_remotes;
	}
}
