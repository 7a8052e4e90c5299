package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_webmap", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"operationalLayers"})
public class Type_Gp_Value_Webmap extends AJAXBBean {

	@XmlElement(name = "operationalLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Object> operationalLayers;
	@XmlAttribute(name = "baseMap")
	protected String baseMap;

	public List<Object> getOperationalLayers() {
		if (operationalLayers == null) {
			operationalLayers = new ArrayList<Object>();
		}
		return operationalLayers;
	}

	public String getBaseMap() {
		return baseMap;
	}

	public void setBaseMap(final String value) {
		this.baseMap = value;
	}
}
