package com.tormerel.comm.beans.geonis_nettrace;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of a GEONIS server with its version.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_geonis_version", namespace = "http://www.tormerel.com/schemas/geonis_nettrace")
public class Type_Response_Geonis_Version extends Type_Response_Base {

	/**
	 * An unqualified XML attribute. With field access JAXB reads and writes this field directly,
	 * so the accessors below play no part in marshalling.
	 */
	@XmlAttribute(name = "version")
	protected String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}
}
