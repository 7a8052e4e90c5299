/*
 * Holds one TIME_AWARE_SERVICE entry. Such entries sit alongside TIME_AWARE_LAYER entries in the
 * mixed list of TIME_AWARENESS_Config. It holds a required map-service reference, kept as an
 * untyped Object through AnySimpleTypeAdapter, and two profile flags. The flags default to false
 * when their attributes are absent.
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
@XmlRootElement(name = "TIME_AWARE_SERVICE")
public class TIME_AWARE_SERVICE_Config
	extends LocalizedConfigParameter
	implements Serializable
{
	private static final long serialVersionUID = 44441L;
	/**
	 * Like the other ref_ attributes, this one is bound through AnySimpleTypeAdapter, so its Java
	 * type depends on what the adapter returns.
	 */
	@XmlAttribute(name="ref_mapservice", required=true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name="anySimpleType")
	protected Object ref_Mapservice;
	@XmlAttribute(name="create_profile")
	protected Boolean create_Profile;
	@XmlAttribute(name="profile_as_default")
	protected Boolean profile_As_Default;
	@XmlAttribute(name="lic")
	public final static String LIC = "WebOffice Basic";
	@XmlAttribute(name="RowID")
	protected Long rowID;
	
	public Object getRef_Mapservice() { return ref_Mapservice; }
	
	public void setRef_Mapservice(Object value) { ref_Mapservice = value; }
	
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
	 * If the attribute is absent, this returns false, and the value is not tied to
	 * isCreate_Profile.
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
