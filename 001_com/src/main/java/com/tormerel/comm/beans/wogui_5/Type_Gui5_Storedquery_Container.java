package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the base of the stored-query container types. Each subclass inherits the visualsearch
 * attribute, which is null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_storedquery_container", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Storedquery_Container extends AGui5Bean {

	@XmlAttribute(name = "visualsearch")
	protected Enum_Gui5_Storedquery_Visualsearch visualsearch;

	public Enum_Gui5_Storedquery_Visualsearch getVisualsearch() {
		return visualsearch;
	}

	public void setVisualsearch(final Enum_Gui5_Storedquery_Visualsearch value) {
		this.visualsearch = value;
	}
}
