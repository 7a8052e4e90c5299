package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds three numeric attributes and two nested symbol elements to Type_Symbol. Any attribute left
 * null is omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_lfs", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Symbol_Lfs extends Type_Symbol {

	@XmlAttribute(name = "angle")
	protected Double angle;
	@XmlAttribute(name = "separation")
	protected Double separation;
	@XmlAttribute(name = "offset")
	protected Double offset;
	/**
	 * These elements set no namespace. Their namespace therefore depends on the package-level
	 * schema settings rather than being fixed here, unlike the other ssc types.
	 */
	@XmlElement(name = "line_symbol")
	protected Type_Symbol_Sls line_symbol;
	/**
	 * line_symbol and outline share one type, so only the element name tells them apart.
	 */
	@XmlElement(name = "outline")
	protected Type_Symbol_Sls outline;

	public Double getAngle() {
		return angle;
	}

	public void setAngle(final Double value) {
		this.angle = value;
	}

	public Double getSeparation() {
		return separation;
	}

	public void setSeparation(final Double value) {
		this.separation = value;
	}

	public Double getOffset() {
		return offset;
	}

	public void setOffset(final Double value) {
		this.offset = value;
	}

	public Type_Symbol_Sls getLine_Symbol() {
		return line_symbol;
	}

	public void setLine_Symbol(final Type_Symbol_Sls value) {
		this.line_symbol = value;
	}

	public Type_Symbol_Sls getOutline() {
		return outline;
	}

	public void setOutline(final Type_Symbol_Sls value) {
		this.outline = value;
	}
}
