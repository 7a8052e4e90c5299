package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_snap_profiles", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"snap_profiles"})
public class Type_Gui5_Snap_Profiles extends Type_Gui5_Named_Bean {

	@XmlElement(name = "snap_profiles", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> snap_profiles;

	public List<Object> getSnap_Profiles() {
		if (snap_profiles == null) {
			snap_profiles = new ArrayList<Object>();
		}
		return snap_profiles;
	}
}
