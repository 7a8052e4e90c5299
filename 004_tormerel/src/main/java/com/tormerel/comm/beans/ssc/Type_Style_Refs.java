package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_style_refs", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"data_reves"})
public class Type_Style_Refs extends AJAXBBean {

	@XmlElement(name = "data_reves", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Data_Ref> data_reves;

	// There is no setter, so callers add to the returned live list. It is never null, and an empty
	// list writes no data_reves elements, the same as null.
	public List<Type_Data_Ref> getData_Reves() {
		if (data_reves == null) {
			data_reves = new ArrayList<Type_Data_Ref>();
		}
		return data_reves;
	}
}
