package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolbuffer", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolbuffer extends Type_Gui5_Qr {

	@XmlAttribute(name = "selected_layer_id")
	protected String selected_layer_id;
	/**
	 * A Double, so XML Schema forms such as INF or NaN are read as they are. No range or unit
	 * check is made here, and null means absent.
	 */
	@XmlAttribute(name = "buffer_distance")
	protected Double buffer_distance;

	public String getSelected_Layer_Id() {
		return selected_layer_id;
	}

	public void setSelected_Layer_Id(final String value) {
		this.selected_layer_id = value;
	}

	public Double getBuffer_Distance() {
		return buffer_distance;
	}

	public void setBuffer_Distance(final Double value) {
		this.buffer_distance = value;
	}
}
