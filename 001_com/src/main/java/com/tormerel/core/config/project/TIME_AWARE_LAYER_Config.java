/*
 * Holds one TIME_AWARE_LAYER entry. Such entries are collected into the mixed service-and-layer
 * list of TIME_AWARENESS_Config. The entry holds a required layer reference, kept as an untyped
 * Object through AnySimpleTypeAdapter, optional start and end field names, and three flags. The
 * flags are stored as nullable Booleans, and their getters turn an absent value into false.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TIME_AWARE_LAYER")
public class TIME_AWARE_LAYER_Config
	extends LocalizedConfigParameter
	implements Serializable
{
	private static final long serialVersionUID = 44441L;
	/**
	 * The reference is stored as whatever AnySimpleTypeAdapter produces, so callers must convert
	 * it before using it to find a layer.
	 */
	@XmlAttribute(name="ref_layerid_mapping", required=true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name="anySimpleType")
	protected Object ref_Layerid_Mapping;
	/**
	 * The start and end field names have no defaults, so each getter returns null when its
	 * attribute is missing.
	 */
	@XmlAttribute(name="start_time_field")
	protected String start_Time_Field;
	@XmlAttribute(name="end_time_field")
	protected String end_Time_Field;
	@XmlAttribute(name="hasLiveData")
	protected Boolean hasLiveData;
	@XmlAttribute(name="create_profile")
	protected Boolean create_Profile;
	@XmlAttribute(name="profile_as_default")
	protected Boolean profile_As_Default;
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Basic";
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	public Object getRef_Layerid_Mapping() { return ref_Layerid_Mapping; }
	
	public void setRef_Layerid_Mapping(Object value) { ref_Layerid_Mapping = value; }
	
	public String getStart_Time_Field() { return start_Time_Field; }
	
	public void setStart_Time_Field(String value) { start_Time_Field = value; }
	
	public String getEnd_Time_Field() { return end_Time_Field; }
	
	public void setEnd_Time_Field(String value) { end_Time_Field = value; }
	
	/**
	 * If the attribute is absent, this returns false, so live data is off unless the XML sets it.
	 */
	public boolean isHasLiveData() {
		if (hasLiveData == null) {
			return false;
		}
		return hasLiveData;
	}
	
	public void setHasLiveData(Boolean value) { hasLiveData = value; }
	
	/**
	 * If the attribute is absent, this returns false.
	 */
	public boolean isCreate_Profile() {
		if (create_Profile == null) {
			return false;
		}
		return create_Profile;
	}
	
	public void setCreate_Profile(Boolean value) { create_Profile = value; }
	
	/**
	 * If the attribute is absent, this returns false, whatever create_profile is set to; the two
	 * flags are read independently here.
	 */
	public boolean isProfile_As_Default() {
		if (profile_As_Default == null) {
			return false;
		}
		return profile_As_Default;
	}
	
	public void setProfile_As_Default(Boolean value) { profile_As_Default = value; }
	
	public Long getRowID() { return rowID; }
	
	public void setRowID(Long value) { rowID = value; }
}
