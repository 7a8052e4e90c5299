package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import com.tormerel.comm.beans.esri.Type_Identify_Result;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the identify operation of a map service: the list of identify results.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_identify", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"results"})
public class Type_Response_Identify extends Type_Response_Base {

	@XmlElement(name = "results", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Type_Identify_Result> results;

	// Never returns null. The list is created on first call, so an absent element reads as an
	// empty list.
	public List<Type_Identify_Result> getResults() {
		if (results == null) {
			results = new ArrayList<Type_Identify_Result>();
		}
		return results;
	}
}
