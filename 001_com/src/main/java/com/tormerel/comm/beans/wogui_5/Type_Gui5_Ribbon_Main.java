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
 * Only sections is an element; extcallid, isDefault and alias are attributes and stay out of
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_ribbon_main", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"sections"})
public class Type_Gui5_Ribbon_Main extends AGui5Bean {

	@XmlAttribute(name = "extcallid")
	protected String extcallid;
	// The attribute name is camel case, unlike most names here; the XML must use exactly
	// "isDefault".
	@XmlAttribute(name = "isDefault")
	protected Boolean isDefault;
	@XmlElement(name = "sections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Ribbon_Section> sections;
	@XmlAttribute(name = "alias")
	protected String alias;

	public String getExtcallid() {
		return extcallid;
	}

	public void setExtcallid(final String value) {
		this.extcallid = value;
	}

	// Null when the attribute is absent; treat it as false only by comparing with Boolean.TRUE.
	public Boolean isIsDefault() {
		return isDefault;
	}

	public void setIsDefault(final Boolean value) {
		this.isDefault = value;
	}

	public List<Type_Gui5_Ribbon_Section> getSections() {
		if (sections == null) {
			sections = new ArrayList<Type_Gui5_Ribbon_Section>();
		}
		return sections;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}
}
