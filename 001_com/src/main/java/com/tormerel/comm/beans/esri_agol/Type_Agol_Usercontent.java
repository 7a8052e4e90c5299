package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Folders are always written before items, as fixed by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_agol_usercontent", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"folders", "items"})
public class Type_Agol_Usercontent extends AJAXBBean {

	@XmlElement(name = "folders", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Agol_Folder> folders;
	@XmlElement(name = "items", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Agol_Item> items;

	// Lazily created, so a response without folders yields an empty list, not null; getItems
	// behaves the same.
	public List<Type_Agol_Folder> getFolders() {
		if (folders == null) {
			folders = new ArrayList<Type_Agol_Folder>();
		}
		return folders;
	}

	public List<Type_Agol_Item> getItems() {
		if (items == null) {
			items = new ArrayList<Type_Agol_Item>();
		}
		return items;
	}
}
