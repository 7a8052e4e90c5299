package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the repeated nettrace_results elements of the ssc schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_nettrace_results", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"nettrace_results"})
public class Array_Of_Nettrace_Results extends AJAXBBean {

	@XmlElement(name = "nettrace_results", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Nettrace_Result> nettrace_results;

	// Never returns null. An empty list is created on the first call and the field itself is
	// returned, so additions change this bean.
	public List<Type_Nettrace_Result> getNettrace_Results() {
		if (nettrace_results == null) {
			nettrace_results = new ArrayList<Type_Nettrace_Result>();
		}
		return nettrace_results;
	}
}
