package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolselect_line", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolselect_Line extends Type_Gui5_Toolselect {

	/**
	 * The two attributes are independent: bufferdistance is kept even when is_buffer_enabled is
	 * false or null. Each is null when absent.
	 */
	@XmlAttribute(name = "is_buffer_enabled")
	protected Boolean is_buffer_enabled;
	@XmlAttribute(name = "bufferdistance")
	protected Double bufferdistance;

	public Boolean isIs_Buffer_Enabled() {
		return is_buffer_enabled;
	}

	public void setIs_Buffer_Enabled(final Boolean value) {
		this.is_buffer_enabled = value;
	}

	public Double getBufferdistance() {
		return bufferdistance;
	}

	public void setBufferdistance(final Double value) {
		this.bufferdistance = value;
	}
}
