package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_applyedits", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_ApplyEdits extends Type_Request_Auth {

	@XmlAttribute(name = "rollbackOnFailure")
	protected Boolean rollbackOnFailure;

	public Boolean isRollbackOnFailure() {
		return rollbackOnFailure;
	}

	public void setRollbackOnFailure(final Boolean value) {
		this.rollbackOnFailure = value;
	}
}
