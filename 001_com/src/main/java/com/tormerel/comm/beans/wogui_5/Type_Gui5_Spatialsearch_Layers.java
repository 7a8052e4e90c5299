package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the top-level list of the layer tree. propOrder covers only this class's element, and
 * any elements of the superclass are written before it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_spatialsearch_layers", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"spatialsearch_layers"})
public class Type_Gui5_Spatialsearch_Layers extends Type_Gui5_Named_Bean {

	@XmlElement(name = "spatialsearch_layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Spatialsearch_Layer> spatialsearch_layers;

	// This is the same lazy creation as in the layer class. Add entries to the returned list.
	public List<Type_Gui5_Spatialsearch_Layer> getSpatialsearch_Layers() {
		if (spatialsearch_layers == null) {
			spatialsearch_layers = new ArrayList<Type_Gui5_Spatialsearch_Layer>();
		}
		return spatialsearch_layers;
	}
}
