package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_legend", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Layer_Legend extends AJAXBBean {

	@XmlElement(name = "legend", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Legend> legends;
	@XmlAttribute(name = "layerId")
	protected Integer layerId;

	/**
	 * Never returns null; with no setter, legends are added to the list this returns, which is the
	 * bean's own field.
	 */
	public List<Type_Legend> getLegends() {
		if (legends == null) {
			legends = new ArrayList<Type_Legend>();
		}
		return legends;
	}

	public Integer getLayerId() {
		return layerId;
	}

	public void setLayerId(final Integer value) {
		this.layerId = value;
	}
}
