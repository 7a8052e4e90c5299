package com.tormerel.comm.beans.scom;

import com.tormerel.comm.beans.esri_agol.Type_Agol_Item;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Answer of the action <code>agolsearch</code>: one page of the items that ArcGIS Online finds for
 * the query. The names are those of the portal's search reply (query, total, start, num,
 * nextStart, results), so the reply reads into this bean as it stands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_agolsearch", namespace = "http://www.tormerel.com/schemas/scom",
		propOrder = {"results"})
public class Type_Response_Agolsearch extends Type_Response_Syncommon {

	// Each found item is written as its own results element. getResults() gives an empty list,
	// never null, when the search finds nothing.
	@XmlElement(name = "results", namespace = "http://www.tormerel.com/schemas/scom")
	protected List<Type_Agol_Item> results;
	@XmlAttribute(name = "query")
	protected String query;
	// total, start and num are boxed and null when the reply leaves them out, so check them before
	// any page arithmetic.
	@XmlAttribute(name = "total")
	protected Integer total;
	@XmlAttribute(name = "start")
	protected Integer start;
	@XmlAttribute(name = "num")
	protected Integer num;
	// Only unmarshalling fills this, since access is by field and the class offers no setter for
	// it.
	@XmlAttribute(name = "nextStart")
	protected Integer nextStart;

	public List<Type_Agol_Item> getResults() {
		if (results == null) {
			results = new ArrayList<Type_Agol_Item>();
		}
		return results;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(final String value) {
		this.query = value;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(final Integer value) {
		this.total = value;
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(final Integer value) {
		this.start = value;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(final Integer value) {
		this.num = value;
	}

	/**
	 * The start of the next page; -1 (as the portal sends it) when this page is the last.
	 */
	public Integer getNextStart() {
		return nextStart;
	}

}
