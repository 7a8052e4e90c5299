package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_labels", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"vertex_labels", "segment_labels"})
public class Type_Gui5_Shape_Labels extends AGui5Bean {

	// Two independent string lists. Nothing here keeps their lengths in step with each other or
	// with any geometry.
	@XmlElement(name = "vertex_labels", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<String> vertex_labels;
	@XmlElement(name = "segment_labels", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<String> segment_labels;
	@XmlAttribute(name = "overall_label")
	protected String overall_label;
	@XmlAttribute(name = "area_label")
	protected String area_label;
	@XmlAttribute(name = "is_vertex_coords")
	protected Boolean is_vertex_coords;
	@XmlAttribute(name = "is_vertex_subtotals")
	protected Boolean is_vertex_subtotals;
	@XmlAttribute(name = "free_label")
	protected String free_label;

	// Created on first read. An empty list marshals to no elements, so after a round trip empty
	// and absent cannot be told apart.
	public List<String> getVertex_Labels() {
		if (vertex_labels == null) {
			vertex_labels = new ArrayList<String>();
		}
		return vertex_labels;
	}

	public List<String> getSegment_Labels() {
		if (segment_labels == null) {
			segment_labels = new ArrayList<String>();
		}
		return segment_labels;
	}

	public String getOverall_Label() {
		return overall_label;
	}

	public void setOverall_Label(final String value) {
		this.overall_label = value;
	}

	public String getArea_Label() {
		return area_label;
	}

	public void setArea_Label(final String value) {
		this.area_label = value;
	}

	// The accessor name doubles the prefix because the attribute itself is is_vertex_coords. The
	// result may be null.
	public Boolean isIs_Vertex_Coords() {
		return is_vertex_coords;
	}

	public void setIs_Vertex_Coords(final Boolean value) {
		this.is_vertex_coords = value;
	}

	public Boolean isIs_Vertex_Subtotals() {
		return is_vertex_subtotals;
	}

	public void setIs_Vertex_Subtotals(final Boolean value) {
		this.is_vertex_subtotals = value;
	}

	public String getFree_Label() {
		return free_label;
	}

	public void setFree_Label(final String value) {
		this.free_label = value;
	}
}
