package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for maptip layers that adds only this list to the inherited named_bean_id. With FIELD
 * access, propOrder names the Java field, so a rename must change both.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_maptip_layers", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"maptip_layers"})
public class Type_Gui5_Maptip_Layers extends Type_Gui5_Named_Bean {

	@XmlElement(name = "maptip_layers", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Maptip_Layer> maptip_layers;

	// Never returns null and hands out the live list. There is no setter, so callers add to it
	// directly.
	public List<Type_Gui5_Maptip_Layer> getMaptip_Layers() {
		if (maptip_layers == null) {
			maptip_layers = new ArrayList<Type_Gui5_Maptip_Layer>();
		}
		return maptip_layers;
	}
}
