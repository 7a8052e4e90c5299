package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder sequence: operationalLayers, baseMap, then bookmarks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_agol_webmap", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"operationalLayers", "baseMap", "bookmarks"})
public class Type_Agol_Webmap extends AJAXBBean {

	// Typed as Object, so entries of any class can be added and no type check applies here;
	// bookmarks likewise.
	@XmlElement(name = "operationalLayers", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Object> operationalLayers;
	@XmlElement(name = "baseMap", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Type_Base_Map baseMap;
	@XmlElement(name = "bookmarks", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Object> bookmarks;

	public List<Object> getOperationalLayers() {
		if (operationalLayers == null) {
			operationalLayers = new ArrayList<Object>();
		}
		return operationalLayers;
	}

	public Type_Base_Map getBaseMap() {
		return baseMap;
	}

	public void setBaseMap(final Type_Base_Map value) {
		this.baseMap = value;
	}

	public List<Object> getBookmarks() {
		if (bookmarks == null) {
			bookmarks = new ArrayList<Object>();
		}
		return bookmarks;
	}
}
