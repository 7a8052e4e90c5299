/*
 * Concrete renderer subtype holding one optional symbol child element plus label and description
 * attributes, alongside the attributes inherited from Type_Renderer.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_renderer_simple", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "symbol" })
public class Type_Renderer_Simple extends Type_Renderer {

	// Not required, so when it is null JAXB writes no symbol element.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol symbol;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "description")
	protected String description;

	// Returns the stored reference itself, so changes made through it alter this renderer's
	// symbol.
	public Type_Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Type_Symbol value) {
		this.symbol = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

}
