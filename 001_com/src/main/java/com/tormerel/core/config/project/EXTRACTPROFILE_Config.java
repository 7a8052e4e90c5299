/*
 * Binds an EXTRACTPROFILE element: a repeatable list of output-format children, a required
 * profile-name child, and attributes identifying the profile. The list has no setter; callers
 * change it in place through its getter. An unset consider_client_toc reads as false, while the
 * identifier attributes have no defaults and can read as null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * EXTRACTPROFILE
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extract_OUTPUTFORMATS",
		"extractprofile_Profilename" })
@XmlRootElement(name = "EXTRACTPROFILE")
public class EXTRACTPROFILE_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;
	// Starts as an empty FixedList. With field access, JAXB fills this field directly when
	// unmarshalling, one entry per EXTRACT_OUTPUTFORMAT element in document order.
	@XmlElement(name = "EXTRACT_OUTPUTFORMAT")
	protected List<EXTRACT_OUTPUTFORMAT_Config> extract_OUTPUTFORMATS = new FixedList<EXTRACT_OUTPUTFORMAT_Config>();
	@XmlElement(name = "extractprofile_profilename", required = true)
	protected Extractprofile_Profilename_Config extractprofile_Profilename;
	// Typed as Object through AnySimpleTypeAdapter, so the runtime type of the value depends on
	// that adapter; callers should not assume a String.
	@XmlAttribute(name = "id_profile", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Profile;
	@XmlAttribute(name = "profileid", required = true)
	protected String profileid;
	@XmlAttribute(name = "layerid_extract")
	protected String layerid_Extract;
	@XmlAttribute(name = "consider_client_toc")
	protected Boolean consider_Client_Toc;
	// A static constant shared by every profile. It is not per-instance state, and no setter
	// exists for it.
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Standard";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public List<EXTRACT_OUTPUTFORMAT_Config> getEXTRACT_OUTPUTFORMATS() {
		// Recreates the list if the field is null, so callers always get a non-null live list, and
		// their changes to it are kept by this object.
		if (extract_OUTPUTFORMATS == null) {
			extract_OUTPUTFORMATS = new FixedList<EXTRACT_OUTPUTFORMAT_Config>();
		}
		return this.extract_OUTPUTFORMATS;
	}

	public Extractprofile_Profilename_Config getExtractprofile_Profilename() {
		return extractprofile_Profilename;
	}

	public void setExtractprofile_Profilename(
			Extractprofile_Profilename_Config extractprofile_Profilename) {
		this.extractprofile_Profilename = extractprofile_Profilename;
	}

	/**
	 * attribute id_profile
	 * 
	 */
	public Object getId_Profile() {
		return id_Profile;
	}

	/**
	 * attribute id_profile
	 * 
	 */
	public void setId_Profile(Object id_Profile) {
		this.id_Profile = id_Profile;
	}

	/**
	 * attribute profileid
	 * 
	 */
	public String getProfileid() {
		return profileid;
	}

	/**
	 * attribute profileid
	 * 
	 */
	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}

	/**
	 * attribute layerid_extract
	 * 
	 */
	public String getLayerid_Extract() {
		return layerid_Extract;
	}

	/**
	 * attribute layerid_extract
	 * 
	 */
	public void setLayerid_Extract(String layerid_Extract) {
		this.layerid_Extract = layerid_Extract;
	}

	/**
	 * attribute consider_client_toc
	 * 
	 */
	public boolean isConsider_Client_Toc() {
		// The field is boxed so an absent attribute can be told apart from false; the getter
		// collapses both cases to false.
		if (consider_Client_Toc == null) {
			return false;
		} else {
			return consider_Client_Toc;
		}
	}

	/**
	 * attribute consider_client_toc
	 * 
	 */
	public void setConsider_Client_Toc(Boolean consider_Client_Toc) {
		this.consider_Client_Toc = consider_Client_Toc;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * attribute RowID
	 * 
	 */
	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}

}
