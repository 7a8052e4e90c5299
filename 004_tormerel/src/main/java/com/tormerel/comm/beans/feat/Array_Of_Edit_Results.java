package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the repeated edit_results elements of the feature server schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_edit_results", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"edit_results"})
public class Array_Of_Edit_Results extends AJAXBBean {

	@XmlElement(name = "edit_results", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Type_Edit_Result> edit_results;

	// Never returns null. An empty list is created on the first call and the field itself is
	// returned, so additions change this bean.
	public List<Type_Edit_Result> getEdit_Results() {
		if (edit_results == null) {
			edit_results = new ArrayList<Type_Edit_Result>();
		}
		return edit_results;
	}
}
