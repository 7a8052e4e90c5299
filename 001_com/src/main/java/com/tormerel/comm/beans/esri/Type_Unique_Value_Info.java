package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only symbol because it is the sole element; the other fields are attributes,
 * which carry no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_unique_value_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"symbol"})
public class Type_Unique_Value_Info extends AJAXBBean {

	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlElement(name = "symbol", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol symbol;

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getValue() {
		return value;
	}

	// The parameter shadows the field named value, so this is needed to reach the field.
	public void setValue(final String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public Type_Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(final Type_Symbol value) {
		this.symbol = value;
	}
}
