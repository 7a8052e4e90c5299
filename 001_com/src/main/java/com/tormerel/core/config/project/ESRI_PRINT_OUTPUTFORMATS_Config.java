/*
 * Holds a repeatable list of ESRI_PRINT_OUTPUTFORMAT child elements and an optional RowID, bound
 * with JAXB field access, with each child becoming an ESRI_PRINT_OUTPUTFORMAT_Config. There is no
 * list setter, so callers add or remove entries through the list the getter returns.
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
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "esri_PRINT_OUTPUTFORMATS" })
@XmlRootElement(name = "ESRI_PRINT_OUTPUTFORMATS")
public class ESRI_PRINT_OUTPUTFORMATS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlElement(name = "ESRI_PRINT_OUTPUTFORMAT")
	protected List<ESRI_PRINT_OUTPUTFORMAT_Config> esri_PRINT_OUTPUTFORMATS = new FixedList<ESRI_PRINT_OUTPUTFORMAT_Config>();

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	// Creates an empty FixedList when the field is null, so this never returns null. The object
	// returned is the field itself, so changes made to it change this configuration.
	public List<ESRI_PRINT_OUTPUTFORMAT_Config> getESRI_PRINT_OUTPUTFORMATS() {
		if (esri_PRINT_OUTPUTFORMATS == null) {
			esri_PRINT_OUTPUTFORMATS = new FixedList<ESRI_PRINT_OUTPUTFORMAT_Config>();
		}
		return this.esri_PRINT_OUTPUTFORMATS;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}
}
