package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_multipoint", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"points"})
public class Type_Multipoint extends Type_Geometry {

	// Each entry is one point as an array of doubles, written as a repeated points element.
	@XmlElement(name = "points", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Array_Of_Double> points;

	// Created lazily and returned live, never null; add points to the returned list.
	public List<Array_Of_Double> getPoints() {
		if (points == null) {
			points = new ArrayList<Array_Of_Double>();
		}
		return points;
	}
}
