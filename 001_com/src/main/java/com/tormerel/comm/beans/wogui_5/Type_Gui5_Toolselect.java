package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The field names differ in case from the XML names; only the annotation names count.
 * is_show_multilayer_entry and is_filter_layercollection use the same XML names as in
 * Type_Gui5_Toolidentify.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolselect", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolselect extends Type_Gui5_Qr {

	@XmlAttribute(name = "is_all_layers_preselectable")
	protected Boolean is_All_Layers_Preselectable;
	@XmlAttribute(name = "is_show_multilayer_entry")
	protected Boolean is_Show_Multilayer_Entry;
	@XmlAttribute(name = "is_filter_layercollection")
	protected Boolean is_Filter_Layercollection;

	public Boolean getIs_All_Layers_Preselectable() {
		return is_All_Layers_Preselectable;
	}

	public void setIs_All_Layers_Preselectable(Boolean value) {
		this.is_All_Layers_Preselectable = value;
	}

	public Boolean isIs_Show_Multilayer_Entry() {
		return is_Show_Multilayer_Entry;
	}

	public void setIs_Show_Multilayer_Entry(Boolean value) {
		this.is_Show_Multilayer_Entry = value;
	}

	public Boolean getIs_Filter_Layercollection() {
		return is_Filter_Layercollection;
	}

	public void setIs_Filter_Layercollection(Boolean value) {
		this.is_Filter_Layercollection = value;
	}
}
