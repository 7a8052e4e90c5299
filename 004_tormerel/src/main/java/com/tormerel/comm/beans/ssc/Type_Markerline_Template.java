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
 * The template of a marker line: the filled/blank pattern, in units of the interval.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_markerline_template", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"patterns"})
public class Type_Markerline_Template extends AJAXBBean {

	@XmlElement(name = "patterns", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Markerpattern_Element> patterns;
	// Null when absent, so check it before scaling the pattern lengths by it.
	@XmlAttribute(name = "interval")
	protected Double interval;

	// Creates the list on first use and never returns null. JAXB fills it in document order, so
	// the list order is the pattern order.
	public List<Type_Markerpattern_Element> getPatterns() {
		if (patterns == null) {
			patterns = new ArrayList<Type_Markerpattern_Element>();
		}
		return patterns;
	}

	public Double getInterval() {
		return interval;
	}

	public void setInterval(final Double value) {
		this.interval = value;
	}
}
