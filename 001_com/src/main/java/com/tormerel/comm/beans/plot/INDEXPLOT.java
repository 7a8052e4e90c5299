package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "INDEXPLOT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class INDEXPLOT extends AJAXBBean {

	@XmlAttribute(name = "geometry")
	protected String geometry;
	@XmlAttribute(name = "merge_to_seamless")
	protected Boolean merge_to_seamless;

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(final String value) {
		this.geometry = value;
	}

	public Boolean isMerge_To_Seamless() {
		return merge_to_seamless;
	}

	public void setMerge_To_Seamless(final Boolean value) {
		this.merge_to_seamless = value;
	}
}
