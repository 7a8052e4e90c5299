package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * map_assembles is the only element. mxd is an attribute and so is absent from propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_map_assemble", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_assembles"})
public class Type_Subrequest_Map_Assemble extends Type_Subrequest_Ssc {

	@XmlElement(name = "map_assembles", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Map_Assemble> map_assembles;
	@XmlAttribute(name = "mxd")
	protected String mxd;

	// Never returns null. Entries are added to this live list, since there is no setter.
	public List<Type_Map_Assemble> getMap_Assembles() {
		if (map_assembles == null) {
			map_assembles = new ArrayList<Type_Map_Assemble>();
		}
		return map_assembles;
	}

	public String getMxd() {
		return mxd;
	}

	public void setMxd(final String value) {
		this.mxd = value;
	}
}
