package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Symbol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A line drawn as markers repeated along it (a layer of a Type_Symbol_Multilayer); the colors are
 * the inherited ones.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_markerline", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"template", "marker"})
public class Type_Symbol_Markerline extends Type_Symbol {

	// propOrder writes template before marker; the five number values are attributes, outside that
	// order.
	@XmlElement(name = "template", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Markerline_Template template;
	// Declared as Type_Symbol, so any subclass known to the JAXB context can be the marker,
	// carried with its xsi:type.
	@XmlElement(name = "marker", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Symbol marker;
	@XmlAttribute(name = "offset")
	protected Double offset;
	@XmlAttribute(name = "miterLimit")
	protected Double miterLimit;
	@XmlAttribute(name = "lineStartOffset")
	protected Double lineStartOffset;
	// cap and join are integer codes kept as given; Integer, not int, so an absent attribute stays
	// null rather than 0.
	@XmlAttribute(name = "cap")
	protected Integer cap;
	@XmlAttribute(name = "join")
	protected Integer join;

	public Type_Markerline_Template getTemplate() {
		return template;
	}

	public void setTemplate(final Type_Markerline_Template value) {
		this.template = value;
	}

	public Type_Symbol getMarker() {
		return marker;
	}

	public void setMarker(final Type_Symbol value) {
		this.marker = value;
	}

	public Double getOffset() {
		return offset;
	}

	public void setOffset(final Double value) {
		this.offset = value;
	}

	public Double getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(final Double value) {
		this.miterLimit = value;
	}

	public Double getLineStartOffset() {
		return lineStartOffset;
	}

	public void setLineStartOffset(final Double value) {
		this.lineStartOffset = value;
	}

	public Integer getCap() {
		return cap;
	}

	public void setCap(final Integer value) {
		this.cap = value;
	}

	public Integer getJoin() {
		return join;
	}

	public void setJoin(final Integer value) {
		this.join = value;
	}
}
