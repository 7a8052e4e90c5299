package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes stroke, then font, then fill. Each is optional, so every getter may return
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_shape_style", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"stroke", "font", "fill"})
public class Type_Gui5_Shape_Style extends AGui5Bean {

	@XmlElement(name = "stroke", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Shape_Stroke stroke;
	@XmlElement(name = "font", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Shape_Font font;
	@XmlElement(name = "fill", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Shape_Fill fill;

	public Type_Gui5_Shape_Stroke getStroke() {
		return stroke;
	}

	public void setStroke(final Type_Gui5_Shape_Stroke value) {
		this.stroke = value;
	}

	public Type_Gui5_Shape_Font getFont() {
		return font;
	}

	public void setFont(final Type_Gui5_Shape_Font value) {
		this.font = value;
	}

	public Type_Gui5_Shape_Fill getFill() {
		return fill;
	}

	public void setFill(final Type_Gui5_Shape_Fill value) {
		this.fill = value;
	}
}
