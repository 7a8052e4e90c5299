/*
 * Binds the three optional attributes of an ESRI_ARCHIVING XML element to fields through JAXB
 * field access. The flag getter turns a missing attribute into a default, while the name and RowID
 * getters return the stored values as they are, null included.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ESRI_ARCHIVING")
public class ESRI_ARCHIVING_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "is_archived")
	protected Boolean is_Archived;

	@XmlAttribute(name = "name_of_the_gdb_to_date")
	protected String name_Of_The_Gdb_To_Date;

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Returns true when is_archived was absent or stored as null, so an element without the
	 * attribute counts as archived; passing null to the setter brings that default back.
	 */
	public boolean isIs_Archived() {
		if (is_Archived == null) {
			return true;
		} else {
			return is_Archived;
		}
	}

	public void setIs_Archived(Boolean value) {
		this.is_Archived = value;
	}

	public String getName_Of_The_Gdb_To_Date() {
		return name_Of_The_Gdb_To_Date;
	}

	public void setName_Of_The_Gdb_To_Date(String value) {
		this.name_Of_The_Gdb_To_Date = value;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long value) {
		this.rowID = value;
	}
}
