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
 * prototypes is the only element. description and name are attributes and stay out of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_feature_template", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"prototypes"})
public class Type_Gui5_Edit_Feature_Template extends AGui5Bean {

	@XmlElement(name = "prototypes", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> prototypes;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "name")
	protected String name;

	// The list is created lazily and returned live. An unmarshalled template with no prototypes
	// still yields an empty list, never null.
	public List<Type_Gui5_Choice> getPrototypes() {
		if (prototypes == null) {
			prototypes = new ArrayList<Type_Gui5_Choice>();
		}
		return prototypes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
