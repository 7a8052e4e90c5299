/*
 * Maps one XML element in the 10.2 schema namespace to a Java object through JAXB. The object
 * holds a time-unit string and four repeated child sequences. Field access lets JAXB read and
 * write the protected fields directly. The class-level propOrder fixes the order in which the
 * child elements are written.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_observation_ager", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "timeUnits", "agerClassBreakInfos",
		"colorRanges", "alphaRanges", "sizeRanges" })
public class Type_Observation_Ager extends AJAXBBean {

	// Optional, and stays null when the element is absent from the input.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected String timeUnits;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Ager_Class_Break_Infos> agerClassBreakInfos;
	// Each integer becomes its own colorRange element, so a list of 3 values marshals as three
	// sibling colorRange elements in list order; alphaRange and sizeRange work the same way with
	// doubles.
	@XmlElement(name = "colorRange", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> colorRanges;
	@XmlElement(name = "alphaRange", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> alphaRanges;
	@XmlElement(name = "sizeRange", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
	protected List<Double> sizeRanges;

	/**
	 * Gets the value of the timeUnits property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 */
	public String getTimeUnits() {
		return timeUnits;
	}

	/**
	 * Sets the value of the timeUnits property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setTimeUnits(String value) {
		this.timeUnits = value;
	}

	// Creates the list on the first call and returns that same live list, so callers add entries
	// to it directly. No setter exists for this property. The three range getters below follow the
	// same lazy pattern.
	public List<Type_Ager_Class_Break_Infos> getAgerClassBreakInfos() {
		if (agerClassBreakInfos == null) {
			agerClassBreakInfos = new ArrayList<Type_Ager_Class_Break_Infos>();
		}
		return this.agerClassBreakInfos;
	}

	public List<Integer> getColorRanges() {
		if (colorRanges == null) {
			colorRanges = new ArrayList<>();
		}
		return colorRanges;
	}

	public List<Double> getAlphaRanges() {
		if (alphaRanges == null) {
			alphaRanges = new ArrayList<>();
		}
		return alphaRanges;
	}

	public List<Double> getSizeRanges() {
		if (sizeRanges == null) {
			sizeRanges = new ArrayList<>();
		}
		return sizeRanges;
	}

}
