package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Gui5_Named_Bean. propOrder covers only the elements of this class, and inherited
 * elements are written first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_layers", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"edit_layers", "direct_edit"})
public class Type_Gui5_Edit_Layers extends Type_Gui5_Named_Bean {

	@XmlElement(name = "edit_layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Edit_Layer> edit_layers;
	// Stored as given. Nothing here checks that it matches an entry in edit_layers.
	@XmlAttribute(name = "default_edit_layer")
	protected String default_edit_layer;
	@XmlElement(name = "direct_edit", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Edit_Direct direct_edit;

	public List<Type_Gui5_Edit_Layer> getEdit_Layers() {
		if (edit_layers == null) {
			edit_layers = new ArrayList<Type_Gui5_Edit_Layer>();
		}
		return edit_layers;
	}

	public String getDefault_Edit_Layer() {
		return default_edit_layer;
	}

	public void setDefault_Edit_Layer(final String value) {
		this.default_edit_layer = value;
	}

	// May be null. Unlike the lists, direct_edit is not created on access.
	public Type_Gui5_Edit_Direct getDirect_Edit() {
		return direct_edit;
	}

	public void setDirect_Edit(final Type_Gui5_Edit_Direct value) {
		this.direct_edit = value;
	}
}
