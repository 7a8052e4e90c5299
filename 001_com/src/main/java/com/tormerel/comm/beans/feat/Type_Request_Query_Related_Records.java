package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Related-records request that carries only attributes, so it needs no element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_query_related_records", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Query_Related_Records extends Type_Request_Auth {

	@XmlAttribute(name = "relationshipId")
	protected Integer relationshipId;
	/**
	 * objectIds and outFields are each a single string passed on as given. Nothing here splits or
	 * checks them.
	 */
	@XmlAttribute(name = "objectIds")
	protected String objectIds;
	@XmlAttribute(name = "outFields")
	protected String outFields;

	public Integer getRelationshipId() {
		return relationshipId;
	}

	public void setRelationshipId(final Integer value) {
		this.relationshipId = value;
	}

	public String getObjectIds() {
		return objectIds;
	}

	public void setObjectIds(final String value) {
		this.objectIds = value;
	}

	public String getOutFields() {
		return outFields;
	}

	public void setOutFields(final String value) {
		this.outFields = value;
	}
}
