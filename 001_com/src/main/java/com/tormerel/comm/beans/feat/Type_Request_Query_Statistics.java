package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Statistic_Description;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Statistics request. outStatistics is its only element and therefore the only entry in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_query_statistics", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"outStatistics"})
public class Type_Request_Query_Statistics extends Type_Request_Auth {

	@XmlAttribute(name = "where")
	protected String where;
	@XmlAttribute(name = "groupByFieldsForStatistics")
	protected String groupByFieldsForStatistics;
	@XmlAttribute(name = "orderByFields")
	protected String orderByFields;
	@XmlElement(name = "outStatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Statistic_Description> outStatistics;

	public String getWhere() {
		return where;
	}

	public void setWhere(final String value) {
		this.where = value;
	}

	public String getGroupByFieldsForStatistics() {
		return groupByFieldsForStatistics;
	}

	public void setGroupByFieldsForStatistics(final String value) {
		this.groupByFieldsForStatistics = value;
	}

	public String getOrderByFields() {
		return orderByFields;
	}

	public void setOrderByFields(final String value) {
		this.orderByFields = value;
	}

	// There is no setter, so callers add to the list this returns. It is created empty on first
	// access and is never null. An empty list writes no outStatistics elements.
	public List<Statistic_Description> getOutStatistics() {
		if (outStatistics == null) {
			outStatistics = new ArrayList<Statistic_Description>();
		}
		return outStatistics;
	}
}
