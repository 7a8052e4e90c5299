package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Named container whose styles are written as repeated markup_styles elements, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_markup_styles", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"markup_styles"})
public class Type_Gui5_Markup_Styles extends Type_Gui5_Named_Bean {

	@XmlElement(name = "markup_styles", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Markup_Style> markup_styles;

	// Creates the list on first use so it is never null; the returned list is the live field, not
	// a copy.
	public List<Type_Gui5_Markup_Style> getMarkup_Styles() {
		if (markup_styles == null) {
			markup_styles = new ArrayList<Type_Gui5_Markup_Style>();
		}
		return markup_styles;
	}
}
