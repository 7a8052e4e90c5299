package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.comm.Type_Request_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_ssc", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"subrequests"})
public class Type_Request_Ssc extends Type_Request_Base {

	@XmlElement(name = "subrequests", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Subrequest_Ssc> subrequests;

	// Creates the list on first use and never returns null. There is no setter, so subrequests are
	// added to the returned list and marshalled in that order.
	public List<Type_Subrequest_Ssc> getSubrequests() {
		if (subrequests == null) {
			subrequests = new ArrayList<Type_Subrequest_Ssc>();
		}
		return subrequests;
	}
}
