package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds repeated label_styles elements, the only member declared here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_label_styles", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"label_styles"})
public class Type_Gui5_Label_Styles extends Type_Gui5_Named_Bean {

	@XmlElement(name = "label_styles", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Label_Style> label_styles;

	// Never null. Styles are added through the returned live list.
	public List<Type_Gui5_Label_Style> getLabel_Styles() {
		if (label_styles == null) {
			label_styles = new ArrayList<Type_Gui5_Label_Style>();
		}
		return label_styles;
	}
}
