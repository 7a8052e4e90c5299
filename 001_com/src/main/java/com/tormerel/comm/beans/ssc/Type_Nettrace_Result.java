package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of a net trace: a list of object ids tied to one layer id. Access is by field, so JAXB
 * ignores these accessors when binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_nettrace_result", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"objectIds"})
public class Type_Nettrace_Result extends AJAXBBean {

	@XmlElement(name = "objectIds", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Integer> objectIds;
	@XmlAttribute(name = "layerId")
	protected String layerId;

	// Never returns null. The list is created on first call and returned live; there is no setter,
	// so callers fill it in place.
	public List<Integer> getObjectIds() {
		if (objectIds == null) {
			objectIds = new ArrayList<Integer>();
		}
		return objectIds;
	}

	public String getLayerId() {
		return layerId;
	}

	public void setLayerId(final String value) {
		this.layerId = value;
	}
}
