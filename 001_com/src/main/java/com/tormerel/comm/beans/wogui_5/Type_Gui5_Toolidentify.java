package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly (FIELD access), so the attribute names in the annotations fix the XML,
 * not the accessor names; renaming a getter changes nothing on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_toolidentify", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Toolidentify extends Type_Gui5_Qr {

	/**
	 * Boolean stays null when the attribute is absent, so callers must tell null from false.
	 */
	@XmlAttribute(name = "is_multilayerdialog_enabled")
	protected Boolean is_multilayerdialog_enabled;
	@XmlAttribute(name = "is_show_multilayer_entry")
	protected Boolean is_show_multilayer_entry;
	@XmlAttribute(name = "is_filter_layercollection")
	protected Boolean is_filter_layercollection;

	public Boolean isIs_Multilayerdialog_Enabled() {
		return is_multilayerdialog_enabled;
	}

	public void setIs_Multilayerdialog_Enabled(final Boolean value) {
		this.is_multilayerdialog_enabled = value;
	}

	public Boolean isIs_Show_Multilayer_Entry() {
		return is_show_multilayer_entry;
	}

	public void setIs_Show_Multilayer_Entry(final Boolean value) {
		this.is_show_multilayer_entry = value;
	}

	public Boolean getIs_Filter_Layercollection() {
		return is_filter_layercollection;
	}

	public void setIs_Filter_Layercollection(final Boolean value) {
		this.is_filter_layercollection = value;
	}
}
