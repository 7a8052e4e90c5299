/*
 * Binds one EXTRACT_PROFILE_REFERENCE element. Its attributes point at a profile through
 * ref_profile and name the export file type; it also has a class-wide constant attribute and an
 * optional RowID. All accessors store and return values as given, with no defaults or checks.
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

/**
 * EXTRACT_PROFILE_REFERENCE
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTRACT_PROFILE_REFERENCE")
public class EXTRACT_PROFILE_REFERENCE_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;
	/**
	 * Bound through AnySimpleTypeAdapter as Object, so its runtime type comes from that adapter.
	 * Code comparing it with another value should not assume a String or any particular class.
	 */
	@XmlAttribute(name = "ref_profile", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Profile;
	/**
	 * Uses the same file-type enumeration as EXTRACT_OUTPUTFORMAT_Config, and reads as null when
	 * absent despite being marked required.
	 */
	@XmlAttribute(name = "exportoutput", required = true)
	protected Export_Output_Filetype_List exportoutput;
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Standard";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * attribute ref_profile
	 * 
	 */
	public Object getRef_Profile() {
		return ref_Profile;
	}

	/**
	 * attribute ref_profile
	 * 
	 */
	public void setRef_Profile(Object ref_Profile) {
		this.ref_Profile = ref_Profile;
	}

	/**
	 * attribute exportoutput
	 * 
	 */
	public Export_Output_Filetype_List getExportoutput() {
		return exportoutput;
	}

	/**
	 * attribute exportoutput
	 * 
	 */
	public void setExportoutput(Export_Output_Filetype_List exportoutput) {
		this.exportoutput = exportoutput;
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
