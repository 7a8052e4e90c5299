package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_markup_style", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"measure_style"})
public class Type_Gui5_Markup_Style extends AGui5Bean {

	@XmlElement(name = "measure_style", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Measure_Style measure_style;
	@XmlAttribute(name = "text_size")
	protected Integer text_size;

	public Type_Gui5_Measure_Style getMeasure_Style() {
		return measure_style;
	}

	public void setMeasure_Style(final Type_Gui5_Measure_Style value) {
		this.measure_style = value;
	}

	public Integer getText_Size() {
		return text_size;
	}

	public void setText_Size(final Integer value) {
		this.text_size = value;
	}
}
