package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is given because the only bound field, sharePath, is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_validate_share", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subrequest_Validate_Share extends Type_Subrequest_Ssc {

	@XmlAttribute(name = "sharePath")
	protected String sharePath;

	public String getSharePath() {
		return sharePath;
	}

	public void setSharePath(final String value) {
		this.sharePath = value;
	}
}
