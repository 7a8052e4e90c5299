/*
 * Binds an EXTRACT_PROFILE_REFERENCES container element. Its only content is a list of
 * EXTRACT_PROFILE_REFERENCE children, reached through a getter that returns a non-null list
 * callers can change.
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

/**
 * EXTRACT_PROFILE_REFERENCES
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extract_PROFILE_REFERENCES" })
@XmlRootElement(name = "EXTRACT_PROFILE_REFERENCES")
public class EXTRACT_PROFILE_REFERENCES_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;
	// required applies to the schema only. A container with no references still yields an empty
	// list, not null, through the getter.
	@XmlElement(name = "EXTRACT_PROFILE_REFERENCE", required = true)
	protected List<EXTRACT_PROFILE_REFERENCE_Config> extract_PROFILE_REFERENCES = new FixedList<EXTRACT_PROFILE_REFERENCE_Config>();
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Standard";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public List<EXTRACT_PROFILE_REFERENCE_Config> getEXTRACT_PROFILE_REFERENCES() {
		// Guards against a null field so the returned list is always non-null, and additions made
		// through it are kept by this container.
		if (extract_PROFILE_REFERENCES == null) {
			extract_PROFILE_REFERENCES = new FixedList<EXTRACT_PROFILE_REFERENCE_Config>();
		}
		return this.extract_PROFILE_REFERENCES;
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
