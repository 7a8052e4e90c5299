package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name every element field: sr, labels, style, markers, geometry, type. The
 * attributes are left out. An unlisted new element makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"sr", "labels", "style", "markers", "geometry", "type"})
public class Type_Gui5_Shape extends AGui5Bean {

	@XmlElement(name = "sr", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Spatial_Reference sr;
	@XmlElement(name = "labels", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Shape_Labels labels;
	@XmlElement(name = "style", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Shape_Style style;
	@XmlAttribute(name = "target")
	protected Enum_Gui5_Target_Type target;
	@XmlElement(name = "markers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Shape_Markers markers;
	// offset and radius are held as raw strings; nothing here parses or checks them.
	@XmlAttribute(name = "offset")
	protected String offset;
	// No range is enforced. Null means the attribute was absent.
	@XmlAttribute(name = "rotation")
	protected Double rotation;
	@XmlAttribute(name = "id")
	protected String id;
	// geometry and type are child elements, not attributes. Turning either into an attribute also
	// requires removing it from propOrder.
	@XmlElement(name = "geometry", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected String geometry;
	@XmlElement(name = "type", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Enum_Gui5_Shape_Type type;
	@XmlAttribute(name = "url")
	protected String url;
	@XmlAttribute(name = "text")
	protected String text;
	@XmlAttribute(name = "radius")
	protected String radius;

	public Type_Gui5_Spatial_Reference getSr() {
		return sr;
	}

	public void setSr(final Type_Gui5_Spatial_Reference value) {
		this.sr = value;
	}

	public Type_Gui5_Shape_Labels getLabels() {
		return labels;
	}

	public void setLabels(final Type_Gui5_Shape_Labels value) {
		this.labels = value;
	}

	public Type_Gui5_Shape_Style getStyle() {
		return style;
	}

	public void setStyle(final Type_Gui5_Shape_Style value) {
		this.style = value;
	}

	public Enum_Gui5_Target_Type getTarget() {
		return target;
	}

	public void setTarget(final Enum_Gui5_Target_Type value) {
		this.target = value;
	}

	public Type_Gui5_Shape_Markers getMarkers() {
		return markers;
	}

	public void setMarkers(final Type_Gui5_Shape_Markers value) {
		this.markers = value;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(final String value) {
		this.offset = value;
	}

	public Double getRotation() {
		return rotation;
	}

	public void setRotation(final Double value) {
		this.rotation = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(final String value) {
		this.geometry = value;
	}

	public Enum_Gui5_Shape_Type getType() {
		return type;
	}

	public void setType(final Enum_Gui5_Shape_Type value) {
		this.type = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String value) {
		this.url = value;
	}

	public String getText() {
		return text;
	}

	public void setText(final String value) {
		this.text = value;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(final String value) {
		this.radius = value;
	}
}
