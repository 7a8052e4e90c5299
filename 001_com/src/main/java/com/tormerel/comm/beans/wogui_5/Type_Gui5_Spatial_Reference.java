package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both attributes are optional and stay null when absent. Nothing here requires either of them, or
 * both, to be set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_spatial_reference", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Spatial_Reference extends AGui5Bean {

	@XmlAttribute(name = "epsg")
	protected Integer epsg;
	@XmlAttribute(name = "wkt")
	protected String wkt;

	public Integer getEpsg() {
		return epsg;
	}

	public void setEpsg(final Integer value) {
		this.epsg = value;
	}

	public String getWkt() {
		return wkt;
	}

	public void setWkt(final String value) {
		this.wkt = value;
	}
}
