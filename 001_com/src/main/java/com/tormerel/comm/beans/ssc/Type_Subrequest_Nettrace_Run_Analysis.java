package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through fields, so JAXB ignores the accessors. propOrder names Java fields and lists
 * elements only; the three attributes take no part in element ordering.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_nettrace_run_analysis", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"junction_flags", "edge_flags", "junction_barriers", "edge_barriers"})
public class Type_Subrequest_Nettrace_Run_Analysis extends Type_Subrequest_Ssc {

	@XmlAttribute(name = "type_analysis")
	protected Enum_Nettrace_Analysis_Type type_analysis;
	// The four flag and barrier lists marshal as repeated elements with no wrapper, in propOrder
	// order. A null or empty list writes nothing.
	@XmlElement(name = "junction_flags", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Array_Of_Nettrace_Flags> junction_flags;
	@XmlElement(name = "edge_flags", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Array_Of_Nettrace_Flags> edge_flags;
	@XmlElement(name = "junction_barriers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Array_Of_Nettrace_Flags> junction_barriers;
	@XmlElement(name = "edge_barriers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Array_Of_Nettrace_Flags> edge_barriers;
	// Integer rather than int, so null leaves the attribute out instead of sending 0.
	@XmlAttribute(name = "max_features_returned")
	protected Integer max_features_returned;
	@XmlAttribute(name = "timeout_in_milliseconds")
	protected Integer timeout_in_milliseconds;

	public Enum_Nettrace_Analysis_Type getType_Analysis() {
		return type_analysis;
	}

	public void setType_Analysis(final Enum_Nettrace_Analysis_Type value) {
		this.type_analysis = value;
	}

	// Returns the live list, creating it on first call, so it is never null. There is no setter,
	// so callers add to the returned list.
	public List<Array_Of_Nettrace_Flags> getJunction_Flags() {
		if (junction_flags == null) {
			junction_flags = new ArrayList<Array_Of_Nettrace_Flags>();
		}
		return junction_flags;
	}

	public List<Array_Of_Nettrace_Flags> getEdge_Flags() {
		if (edge_flags == null) {
			edge_flags = new ArrayList<Array_Of_Nettrace_Flags>();
		}
		return edge_flags;
	}

	public List<Array_Of_Nettrace_Flags> getJunction_Barriers() {
		if (junction_barriers == null) {
			junction_barriers = new ArrayList<Array_Of_Nettrace_Flags>();
		}
		return junction_barriers;
	}

	public List<Array_Of_Nettrace_Flags> getEdge_Barriers() {
		if (edge_barriers == null) {
			edge_barriers = new ArrayList<Array_Of_Nettrace_Flags>();
		}
		return edge_barriers;
	}

	public Integer getMax_Features_Returned() {
		return max_features_returned;
	}

	public void setMax_Features_Returned(final Integer value) {
		this.max_features_returned = value;
	}

	public Integer getTimeout_In_Milliseconds() {
		return timeout_in_milliseconds;
	}

	public void setTimeout_In_Milliseconds(final Integer value) {
		this.timeout_in_milliseconds = value;
	}
}
