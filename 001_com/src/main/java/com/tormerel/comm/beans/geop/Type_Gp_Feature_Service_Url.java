package com.tormerel.comm.beans.geop;

import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Mixed_Value_Complex so that a feature service reference can go wherever that type
 * is accepted, such as the value of a job result. Its attributes mirror Type_Feature_Service_Url.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_feature_service_url", namespace = "http://www.tormerel.com/schemas/ags_rest_gpserver")
public class Type_Gp_Feature_Service_Url extends Type_Mixed_Value_Complex {

	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "filter")
	protected String filter;
	@XmlAttribute(name = "serviceToken")
	protected String serviceToken;

	public String getUrl() {
		return url;
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(final String value) {
		this.filter = value;
	}

	public String getServiceToken() {
		return serviceToken;
	}

	public void setServiceToken(final String value) {
		this.serviceToken = value;
	}
}
