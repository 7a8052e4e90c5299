package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * features is the only element, so it is the only name in propOrder; attributes have no order in
 * XML. A new element field must be added to propOrder, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_direct", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"features"})
public class Type_Gui5_Edit_Direct extends AGui5Bean {

	@XmlAttribute(name = "layer")
	protected String layer;
	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Edit_Feature> features;
	@XmlAttribute(name = "edit_action")
	protected String edit_action;

	public String getLayer() {
		return layer;
	}

	public void setLayer(final String value) {
		this.layer = value;
	}

	// Returned live. A list that was never touched stays null, and an empty list writes no
	// elements.
	public List<Type_Gui5_Edit_Feature> getFeatures() {
		if (features == null) {
			features = new ArrayList<Type_Gui5_Edit_Feature>();
		}
		return features;
	}

	public String getEdit_Action() {
		return edit_action;
	}

	public void setEdit_Action(final String value) {
		this.edit_action = value;
	}
}
