package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolextract", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"raster_projections", "vector_projections"})
public class Type_Gui5_Toolextract extends Type_Gui5_Qr {

	// Typed as Object, so the entries have no fixed type. Callers must check each entry's runtime
	// class before casting.
	@XmlElement(name = "raster_projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> raster_projections;
	@XmlElement(name = "vector_projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> vector_projections;
	@XmlAttribute(name = "defaultprojectionid")
	protected String defaultprojectionid;

	// Both getters create their list on first use and never return null. Fill them in place.
	public List<Object> getRaster_Projections() {
		if (raster_projections == null) {
			raster_projections = new ArrayList<Object>();
		}
		return raster_projections;
	}

	public List<Object> getVector_Projections() {
		if (vector_projections == null) {
			vector_projections = new ArrayList<Object>();
		}
		return vector_projections;
	}

	public String getDefaultProjectionId() {
		return defaultprojectionid;
	}

	public void setDefaultProjectionId(String value) {
		this.defaultprojectionid = value;
	}
}
