package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists the two element fields in their XML order; the four attribute fields must not
 * appear in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolprint_syn", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"formats", "projections"})
public class Type_Gui5_Toolprint_Syn extends Type_Gui5_Qr {

	@XmlAttribute(name = "defaultFormat")
	protected String defaultFormat;
	// Plain strings: nothing here checks that defaultProjectionId or defaultFormat names an entry
	// of projections or formats.
	@XmlAttribute(name = "defaultProjectionId")
	protected String defaultProjectionId;
	@XmlAttribute(name = "index_geometry")
	protected String index_geometry;
	@XmlElement(name = "formats", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> formats;
	@XmlAttribute(name = "is_rotation_enabled")
	protected Boolean is_rotation_enabled;
	@XmlElement(name = "projections", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Projection> projections;

	// Created on first call and never null; this is the live list that JAXB fills and that callers
	// change.
	public List<Type_Gui5_Choice> getFormats() {
		if (formats == null) {
			formats = new ArrayList<Type_Gui5_Choice>();
		}
		return formats;
	}

	public Boolean isIs_Rotation_Enabled() {
		return is_rotation_enabled;
	}

	public void setIs_Rotation_Enabled(final Boolean value) {
		this.is_rotation_enabled = value;
	}

	public List<Type_Gui5_Projection> getProjections() {
		if (projections == null) {
			projections = new ArrayList<Type_Gui5_Projection>();
		}
		return projections;
	}

	public String getDefaultFormat() {
		return defaultFormat;
	}

	public void setDefaultFormat(final String value) {
		this.defaultFormat = value;
	}

	public String getDefaultProjectionId() {
		return defaultProjectionId;
	}

	public void setDefaultProjectionId(final String value) {
		this.defaultProjectionId = value;
	}

	public String getIndex_Geometry() {
		return index_geometry;
	}

	public void setIndex_Geometry(final String value) {
		this.index_geometry = value;
	}
}
