package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_centroid", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Centroid extends AGui5Bean {

	/**
	 * The attribute names are uppercase "X" and "Y". A lowercase x or y in the XML leaves these
	 * fields null.
	 */
	@XmlAttribute(name = "X")
	protected Double x;
	@XmlAttribute(name = "Y")
	protected Double y;

	public Double getX() {
		return x;
	}

	public void setX(final Double value) {
		this.x = value;
	}

	public Double getY() {
		return y;
	}

	public void setY(final Double value) {
		this.y = value;
	}
}
