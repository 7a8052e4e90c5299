/*
 * Maps the IMAGELAYER element. It holds two child elements naming the filename and orientation
 * fields, written in that order per propOrder, plus a required layer-mapping reference, a license
 * constant and an optional row id. JAXB fills the fields directly, and the accessors only pass
 * values through.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imagelayer_", propOrder = { "filenamefield", "orientationfield" })
@XmlRootElement(name = "IMAGELAYER")
public class IMAGELAYER_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Marked required, yet it stays null if the element is absent, since nothing in this class
	// checks it.
	@XmlElement(name = "FILENAMEFIELD", required = true)
	protected FILENAMEFIELD_Config filenamefield;
	@XmlElement(name = "ORIENTATIONFIELD", required = true)
	protected ORIENTATIONFIELD_Config orientationfield;
	// Object-typed, so check its runtime type before use.
	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;
	// Fixed at "WebOffice Standard" for every instance, unlike the Basic and Advanced values on
	// the GUID and GPS classes.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Standard";
	// Null when the RowID attribute is absent; it is never defaulted to zero.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public FILENAMEFIELD_Config getFILENAMEFIELD() {
		return filenamefield;
	}

	public void setFILENAMEFIELD(FILENAMEFIELD_Config value) {
		this.filenamefield = value;
	}

	public ORIENTATIONFIELD_Config getORIENTATIONFIELD() {
		return orientationfield;
	}

	public void setORIENTATIONFIELD(ORIENTATIONFIELD_Config value) {
		this.orientationfield = value;
	}

	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}

	public void setRef_Layerid_Mapping(Object value) {
		this.ref_Layerid_Mapping = value;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}

}
