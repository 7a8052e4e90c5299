package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_snap_profiles", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"snap_profiles"})
public class Type_Gui5_Snap_Profiles extends Type_Gui5_Named_Bean {

	// Typed as Object, so this declaration does not tie the entries to Type_Gui5_Snap_Profile;
	// readers must check each entry's class.
	@XmlElement(name = "snap_profiles", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> snap_profiles;
	// Nothing here checks that this matches the value of any entry in snap_profiles.
	@XmlAttribute(name = "default_snap_profile")
	protected String default_snap_profile;
	// Wrapper types: null means the attribute was absent. No range is enforced on either value.
	@XmlAttribute(name = "max_snap_feature_count")
	protected Integer max_snap_feature_count;
	@XmlAttribute(name = "snap_tolerance")
	protected Double snap_tolerance;

	public List<Object> getSnap_Profiles() {
		if (snap_profiles == null) {
			snap_profiles = new ArrayList<Object>();
		}
		return snap_profiles;
	}

	public String getDefault_Snap_Profile() {
		return default_snap_profile;
	}

	public void setDefault_Snap_Profile(String value) {
		this.default_snap_profile = value;
	}

	public Integer getMax_Snap_Feature_Count() {
		return max_snap_feature_count;
	}

	public void setMax_Snap_Feature_Count(Integer value) {
		this.max_snap_feature_count = value;
	}

	public Double getSnap_Tolerance() {
		return snap_tolerance;
	}

	public void setSnap_Tolerance(Double value) {
		this.snap_tolerance = value;
	}
}
