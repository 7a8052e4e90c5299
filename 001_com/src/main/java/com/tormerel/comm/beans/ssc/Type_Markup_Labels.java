package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The four elements follow propOrder. overall_label, area_label, marker_label and free_label are
 * attributes. Where the getters sit in the class does not affect the XML, since only field
 * annotations and propOrder count.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_markup_labels", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"segment_labels", "vertex_labels", "label_symbol", "label_symbol_img"})
public class Type_Markup_Labels extends AJAXBBean {

	// A single string value. Null leaves the attribute out.
	@XmlAttribute(name = "overall_label")
	protected String overall_label;
	@XmlElement(name = "segment_labels", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<String> segment_labels;
	@XmlElement(name = "vertex_labels", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<String> vertex_labels;
	@XmlElement(name = "label_symbol", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Symbol_Ts label_symbol;
	@XmlElement(name = "label_symbol_img", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Symbol_Pms label_symbol_img;
	@XmlAttribute(name = "area_label")
	protected String area_label;
	@XmlAttribute(name = "marker_label")
	protected String marker_label;
	@XmlAttribute(name = "free_label")
	protected String free_label;

	public String getOverall_Label() {
		return overall_label;
	}

	public void setOverall_Label(final String value) {
		this.overall_label = value;
	}

	// Never null. Each string is written as one segment_labels element in list order.
	// getVertex_Labels works the same way.
	public List<String> getSegment_Labels() {
		if (segment_labels == null) {
			segment_labels = new ArrayList<String>();
		}
		return segment_labels;
	}

	public List<String> getVertex_Labels() {
		if (vertex_labels == null) {
			vertex_labels = new ArrayList<String>();
		}
		return vertex_labels;
	}

	public Type_Symbol_Ts getLabel_Symbol() {
		return label_symbol;
	}

	public void setLabel_Symbol(final Type_Symbol_Ts value) {
		this.label_symbol = value;
	}

	public String getArea_Label() {
		return area_label;
	}

	public void setArea_Label(final String value) {
		this.area_label = value;
	}

	public String getMarker_Label() {
		return marker_label;
	}

	public void setMarker_Label(final String value) {
		this.marker_label = value;
	}

	public String getFree_Label() {
		return free_label;
	}

	public void setFree_Label(final String value) {
		this.free_label = value;
	}

	public Type_Symbol_Pms getLabel_Symbol_Img() {
		return label_symbol_img;
	}

	public void setLabel_Symbol_Img(final Type_Symbol_Pms value) {
		this.label_symbol_img = value;
	}
}
