package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A null share or service is simply not written. On read, an absent element leaves its field null,
 * so callers check each one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_setup_cleanup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"share", "service"})
public class Type_Subrequest_Setup_Cleanup extends Type_Subrequest_Ssc {

	@XmlElement(name = "share", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Cleanup_Data_Share share;
	@XmlElement(name = "service", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Cleanup_Ags_Service service;

	public Type_Cleanup_Data_Share getShare() {
		return share;
	}

	public void setShare(final Type_Cleanup_Data_Share value) {
		this.share = value;
	}

	public Type_Cleanup_Ags_Service getService() {
		return service;
	}

	public void setService(final Type_Cleanup_Ags_Service value) {
		this.service = value;
	}
}
