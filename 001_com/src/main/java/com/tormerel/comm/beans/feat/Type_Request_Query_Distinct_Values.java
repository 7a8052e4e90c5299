package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every field is optional, and a null value is omitted from the marshalled request rather than
 * written as empty or false. outFields is a single string, not a list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_query_distinct_values", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Type_Request_Query_Distinct_Values extends Type_Request_Auth {

	@XmlAttribute(name = "where")
	protected String where;
	@XmlAttribute(name = "outFields")
	protected String outFields;
	@XmlAttribute(name = "returnCountOnly")
	protected Boolean returnCountOnly;

	public String getWhere() {
		return where;
	}

	public void setWhere(final String value) {
		this.where = value;
	}

	public String getOutFields() {
		return outFields;
	}

	public void setOutFields(final String value) {
		this.outFields = value;
	}

	public Boolean isReturnCountOnly() {
		return returnCountOnly;
	}

	public void setReturnCountOnly(final Boolean value) {
		this.returnCountOnly = value;
	}
}
