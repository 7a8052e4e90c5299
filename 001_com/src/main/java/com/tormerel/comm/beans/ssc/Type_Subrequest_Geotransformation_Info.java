package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_geotransformation_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"geotransformations"})
public class Type_Subrequest_Geotransformation_Info extends Type_Subrequest_Ssc {

	@XmlElement(name = "geotransformations", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Geotransformation_Syn> geotransformations;

	// Never returns null. The list is created lazily and returned live; an empty list marshals no
	// geotransformations elements.
	public List<Type_Geotransformation_Syn> getGeotransformations() {
		if (geotransformations == null) {
			geotransformations = new ArrayList<Type_Geotransformation_Syn>();
		}
		return geotransformations;
	}
}
