package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled order: fields, then centroid, then extent. Each one is a single
 * optional element and may be null after unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_record", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"fields", "centroid", "extent"})
public class Type_Gui5_Result_Record extends AGui5Bean {

	// One element wrapping the field list. The entries live inside it, not directly in the record.
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Result_Body_Field fields;
	@XmlElement(name = "centroid", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Centroid centroid;
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Extent extent;

	public Type_Gui5_Result_Body_Field getFields() {
		return fields;
	}

	public void setFields(final Type_Gui5_Result_Body_Field value) {
		this.fields = value;
	}

	public Type_Gui5_Centroid getCentroid() {
		return centroid;
	}

	public void setCentroid(final Type_Gui5_Centroid value) {
		this.centroid = value;
	}

	public Type_Gui5_Extent getExtent() {
		return extent;
	}

	public void setExtent(final Type_Gui5_Extent value) {
		this.extent = value;
	}
}
