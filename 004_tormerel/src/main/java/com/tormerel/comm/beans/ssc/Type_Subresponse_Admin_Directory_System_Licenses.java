package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child sequence as edition, level, datafeature, extensions, features. Lists
 * have no wrapper element, so each entry is written as its own element: two extensions give two
 * extensions elements between datafeature and features.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_admin_directory_system_licenses", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"edition", "level", "datafeature", "extensions", "features"})
public class Type_Subresponse_Admin_Directory_System_Licenses extends Type_Subresponse_Ssc {

	@XmlElement(name = "edition", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Admin_Directory_System_Licenses_Edition edition;
	@XmlElement(name = "level", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Admin_Directory_System_Licenses_Level level;
	@XmlElement(name = "datafeature", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Admin_Directory_System_Licenses_Datafeature datafeature;
	@XmlElement(name = "extensions", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Admin_Directory_System_Licenses_Extension> extensions;
	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Admin_Directory_System_Licenses_Feature> features;

	public Type_Admin_Directory_System_Licenses_Edition getEdition() {
		return edition;
	}

	public void setEdition(final Type_Admin_Directory_System_Licenses_Edition value) {
		this.edition = value;
	}

	public Type_Admin_Directory_System_Licenses_Level getLevel() {
		return level;
	}

	public void setLevel(final Type_Admin_Directory_System_Licenses_Level value) {
		this.level = value;
	}

	public Type_Admin_Directory_System_Licenses_Datafeature getDatafeature() {
		return datafeature;
	}

	public void setDatafeature(final Type_Admin_Directory_System_Licenses_Datafeature value) {
		this.datafeature = value;
	}

	// There is no setter, so fill the returned live list. It is never null, and an empty list
	// writes no elements, the same as null.
	public List<Type_Admin_Directory_System_Licenses_Extension> getExtensions() {
		if (extensions == null) {
			extensions = new ArrayList<Type_Admin_Directory_System_Licenses_Extension>();
		}
		return extensions;
	}

	// Same contract as getExtensions.
	public List<Type_Admin_Directory_System_Licenses_Feature> getFeatures() {
		if (features == null) {
			features = new ArrayList<Type_Admin_Directory_System_Licenses_Feature>();
		}
		return features;
	}
}
