package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder holds only service_info_remote. layerID is an attribute and does not belong in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_rasterlayerdata", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"service_info_remote"})
public class Type_Subrequest_RasterLayerData extends Type_Subrequest_Ssc {

	// A null value leaves the layerID attribute off; the boxed Integer keeps that distinct from
	// layer 0.
	@XmlAttribute(name = "layerID")
	protected Integer layerID;
	@XmlElement(name = "service_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Info_Remote service_info_remote;

	public Integer getLayerID() {
		return layerID;
	}

	public void setLayerID(final Integer value) {
		this.layerID = value;
	}

	public Type_Service_Info_Remote getService_Info_Remote() {
		return service_info_remote;
	}

	public void setService_Info_Remote(final Type_Service_Info_Remote value) {
		this.service_info_remote = value;
	}
}
