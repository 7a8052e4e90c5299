package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists dataframe_references only; mxd is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"dataframe_references"})
public class Type_Map_Reference extends AJAXBBean {

	@XmlElement(name = "dataframe_references", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Dataframe_Reference> dataframe_references;
	@XmlAttribute(name = "mxd")
	protected String mxd;

	// Creates the list on first use and never returns null. JAXB adds unmarshalled entries to it,
	// and callers do the same since there is no setter.
	public List<Type_Dataframe_Reference> getDataframe_References() {
		if (dataframe_references == null) {
			dataframe_references = new ArrayList<Type_Dataframe_Reference>();
		}
		return dataframe_references;
	}

	public String getMxd() {
		return mxd;
	}

	public void setMxd(final String value) {
		this.mxd = value;
	}
}
