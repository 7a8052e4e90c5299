package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_routing", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"profiles"})
public class Type_Gui5_Tool_Routing extends Type_Gui5_Qr {

	@XmlElement(name = "profiles", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Tool_Routing_Profile> profiles;
	// Nothing in this class checks that this id matches the id of an entry in profiles.
	@XmlAttribute(name = "standard_profile_id")
	protected String standard_profile_id;

	// Never returns null. There is no setter, so fill the returned list in place.
	public List<Type_Gui5_Tool_Routing_Profile> getProfiles() {
		if (profiles == null) {
			profiles = new ArrayList<Type_Gui5_Tool_Routing_Profile>();
		}
		return profiles;
	}

	public String getStandard_Profile_Id() {
		return standard_profile_id;
	}

	public void setStandard_Profile_Id(String value) {
		this.standard_profile_id = value;
	}
}
