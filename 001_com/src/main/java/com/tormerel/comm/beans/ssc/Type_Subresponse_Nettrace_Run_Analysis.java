package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_nettrace_run_analysis", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Subresponse_Nettrace_Run_Analysis extends Type_Subresponse_Ssc {

	@XmlAttribute(name = "features")
	protected String features;

	public String getFeatures() {
		return features;
	}

	public void setFeatures(final String value) {
		this.features = value;
	}
}
