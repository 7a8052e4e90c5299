package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_k5_label_queryresults", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"queryresults"})
public class Type_Gui5_K5_Label_Queryresults extends Type_Gui5_Named_Bean {

	// Typed list, unlike the Object lists in the extract-template and network-definition holders.
	@XmlElement(name = "queryresults", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_K5_Label_Queryresult> queryresults;

	// Never null. Entries are added through the returned live list.
	public List<Type_Gui5_K5_Label_Queryresult> getQueryresults() {
		if (queryresults == null) {
			queryresults = new ArrayList<Type_Gui5_K5_Label_Queryresult>();
		}
		return queryresults;
	}
}
