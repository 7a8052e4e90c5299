/*
 * JAXB-bound subrequest in the sgc schema namespace that adds one optional is_extended XML
 * attribute to the fields it inherits from Type_Subrequest_Sgc.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_soe_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Subrequest_Soe_Status extends Type_Subrequest_Sgc {
	
	@XmlAttribute(name = "is_extended")
	protected Boolean is_Extended;

	/**
	 * Returns the wrapper as stored, so it is null when the attribute was absent; unboxing it
	 * directly into a boolean would throw.
	 */
	public Boolean isIs_Extended() {
		return is_Extended;
	}

	public void setIs_Extended(Boolean is_Extended) {
		this.is_Extended = is_Extended;
	}

}
