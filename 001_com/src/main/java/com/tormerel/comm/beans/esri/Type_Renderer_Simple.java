/*
 * Binds a simple renderer for XML as one optional symbol element plus label and description
 * attributes, on top of the base renderer's type and rotation attributes.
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
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol symbol;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "description")
	protected String description;

	// Returns null when no symbol element was read. The field is typed as the general Type_Symbol,
	// so callers must check the concrete type before casting.
	public Type_Symbol getSymbol() {
		return this.symbol;
	}

	public void setSymbol(Type_Symbol value) {
		this.symbol = value;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String value) {
		this.description = value;
	}
}
