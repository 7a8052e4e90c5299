package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_nettrace_run_analysis", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"features"})
public class Type_Subresponse_Nettrace_Run_Analysis extends Type_Subresponse_Ssc {

	// Unlike the list-based responses, this wrapper is not created lazily. getFeatures returns
	// null until it is set or unmarshalled.
	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Array_Of_Nettrace_Results features;

	public Array_Of_Nettrace_Results getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Nettrace_Results value) {
		this.features = value;
	}
}
