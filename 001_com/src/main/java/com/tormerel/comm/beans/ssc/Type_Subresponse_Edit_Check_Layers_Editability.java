package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_edit_check_layers_editability", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layer_editabilities"})
public class Type_Subresponse_Edit_Check_Layers_Editability extends Type_Subresponse_Ssc {

	@XmlElement(name = "layer_editabilities", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Layer_Editability> layer_editabilities;

	// Never returns null. A missing list is replaced by an empty one. There is no setter, so
	// callers add entries to this live list.
	public List<Type_Layer_Editability> getLayer_Editabilities() {
		if (layer_editabilities == null) {
			layer_editabilities = new ArrayList<Type_Layer_Editability>();
		}
		return layer_editabilities;
	}
}
