package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_geotransformation_predefined", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"geotransformations"})
public class Type_Subresponse_Geotransformation_Predefined extends Type_Subresponse_Ssc {

	@XmlElement(name = "geotransformations", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geotransformation_Syn> geotransformations;

	// Created on first access and returned live. Callers add entries to it, since there is no
	// setter, and an empty list writes no geotransformations elements.
	public List<Type_Geotransformation_Syn> getGeotransformations() {
		if (geotransformations == null) {
			geotransformations = new ArrayList<Type_Geotransformation_Syn>();
		}
		return geotransformations;
	}
}
