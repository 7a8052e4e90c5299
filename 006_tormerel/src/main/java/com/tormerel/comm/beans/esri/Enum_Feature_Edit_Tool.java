/*
 * Binds the schema type enum_feature_edit_tool to thirteen constants, each pairing a JAXB literal
 * with an identical constructor string. JAXB relies on the XmlEnumValue annotations when
 * converting element text, while value() and fromValue rely on the value field. A literal changed
 * in one place but not the other makes the two paths disagree.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_feature_edit_tool", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Feature_Edit_Tool {
	@XmlEnumValue("esriFeatureEditToolPolygon")
	ESRI_FEATURE_EDIT_TOOL_POLYGON("esriFeatureEditToolPolygon"), 
	@XmlEnumValue("esriFeatureEditToolTriangle")
	ESRI_FEATURE_EDIT_TOOL_TRIANGLE("esriFeatureEditToolTriangle"), 
	@XmlEnumValue("esriFeatureEditToolRectangle")
	ESRI_FEATURE_EDIT_TOOL_RECTANGLE("esriFeatureEditToolRectangle"),
	@XmlEnumValue("esriFeatureEditToolLeftArrow")
	ESRI_FEATURE_EDIT_TOOL_LEFT_ARROW("esriFeatureEditToolLeftArrow"), 
	@XmlEnumValue("esriFeatureEditToolRightArrow")
	ESRI_FEATURE_EDIT_TOOL_RIGHT_ARROW("esriFeatureEditToolRightArrow"),
	@XmlEnumValue("esriFeatureEditToolEllipse")
	ESRI_FEATURE_EDIT_TOOL_ELLIPSE("esriFeatureEditToolEllipse"), 
	@XmlEnumValue("esriFeatureEditToolUpArrow")
	ESRI_FEATURE_EDIT_TOOL_UP_ARROW("esriFeatureEditToolUpArrow"), 
	@XmlEnumValue("esriFeatureEditToolDownArrow")
	ESRI_FEATURE_EDIT_TOOL_DOWN_ARROW("esriFeatureEditToolDownArrow"),
	@XmlEnumValue("esriFeatureEditToolCircle")
	ESRI_FEATURE_EDIT_TOOL_CIRCLE("esriFeatureEditToolCircle"),
	@XmlEnumValue("esriFeatureEditToolFreehand")
	ESRI_FEATURE_EDIT_TOOL_FREEHAND("esriFeatureEditToolFreehand"),
	@XmlEnumValue("esriFeatureEditToolLine")
	ESRI_FEATURE_EDIT_TOOL_LINE("esriFeatureEditToolLine"),
	@XmlEnumValue("esriFeatureEditToolText")
	ESRI_FEATURE_EDIT_TOOL_TEXT("esriFeatureEditToolText"),
	@XmlEnumValue("esriFeatureEditToolPoint")
	ESRI_FEATURE_EDIT_TOOL_POINT("esriFeatureEditToolPoint");
	/**
	 * Set once by the constructor and never reassigned, so a constant's literal is fixed for the
	 * life of the program.
	 */
	private final String value;

	Enum_Feature_Edit_Tool(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Compares against each constant in declaration order; the last one, esriFeatureEditToolPoint,
	 * needs thirteen comparisons before it matches.
	 */
	public static Enum_Feature_Edit_Tool fromValue(String v) {
		for (Enum_Feature_Edit_Tool c : Enum_Feature_Edit_Tool.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// The message is the rejected string itself, so the unmatched literal appears in the
		// exception.
		throw new IllegalArgumentException(v);
	}

}
