package com.tormerel.comm.beans.netw;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Feature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only wraps the features element so stops serialize as stops/features. If features is null, the
 * stops element is written empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_stops", namespace = "http://www.tormerel.com/schemas/netw",
		propOrder = {"features"})
public class Type_Stops extends AJAXBBean {

	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/netw")
	protected Array_Of_Feature features;

	public Array_Of_Feature getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Feature value) {
		this.features = value;
	}
}
