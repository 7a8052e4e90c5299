package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Symbol_Sls;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds three optional attributes to Type_Symbol_Sls; being Double, an unset one stays null and is
 * not written. No propOrder is needed, since no elements are added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_arrow", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Symbol_Arrow extends Type_Symbol_Sls {

	@XmlAttribute(name = "size")
	protected Double size;
	@XmlAttribute(name = "arrow_angle")
	protected Double arrow_angle;
	@XmlAttribute(name = "display_angle")
	protected Double display_angle;

	public Double getSize() {
		return size;
	}

	public void setSize(final Double value) {
		this.size = value;
	}

	public Double getArrow_Angle() {
		return arrow_angle;
	}

	public void setArrow_Angle(final Double value) {
		this.arrow_angle = value;
	}

	public Double getDisplay_Angle() {
		return display_angle;
	}

	public void setDisplay_Angle(final Double value) {
		this.display_angle = value;
	}
}
