package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response part (RES) of SYN_SSC: the subresponses answered for the subrequests of Type_Request_Ssc.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_ssc", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"subresponses"})
public class Type_Response_Ssc extends Type_Response_Base {

	// Marshalled as repeated subresponses elements in list order. An empty list writes no element
	// at all.
	@XmlElement(name = "subresponses", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Subresponse_Ssc> subresponses;

	/**
	 * Live list of the subresponses; never null.
	 */
	public List<Type_Subresponse_Ssc> getSubresponses() {
		// JAXB fills this same list when unmarshalling, which is why there is no setter.
		if (subresponses == null) {
			subresponses = new ArrayList<Type_Subresponse_Ssc>();
		}
		return subresponses;
	}
}
