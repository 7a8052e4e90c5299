package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_label", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Tool_Label extends Type_Gui5_Qr {

	/**
	 * Nothing here checks that this id names an existing layer.
	 */
	@XmlAttribute(name = "standard_layer_id")
	protected String standard_layer_id;
	@XmlAttribute(name = "multi_layer_labeling")
	protected Boolean multi_layer_labeling;
	/**
	 * Kept exactly as read, so an empty separator stays empty and a missing one stays null.
	 */
	@XmlAttribute(name = "separator")
	protected String separator;
	/**
	 * The dialog flags have three states: true, false, or null when the attribute is absent.
	 */
	@XmlAttribute(name = "show_field_dialog")
	protected Boolean show_field_dialog;
	@XmlAttribute(name = "show_style_dialog")
	protected Boolean show_style_dialog;
	@XmlAttribute(name = "use_field_names")
	protected Boolean use_field_names;

	public String getStandard_Layer_Id() {
		return standard_layer_id;
	}

	public void setStandard_Layer_Id(final String value) {
		this.standard_layer_id = value;
	}

	public Boolean getMulti_Layer_Labeling() {
		return multi_layer_labeling;
	}

	public void setMulti_Layer_Labeling(final Boolean value) {
		this.multi_layer_labeling = value;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(final String value) {
		this.separator = value;
	}

	public Boolean getShow_Field_Dialog() {
		return show_field_dialog;
	}

	public void setShow_Field_Dialog(final Boolean value) {
		this.show_field_dialog = value;
	}

	public Boolean getShow_Style_Dialog() {
		return show_style_dialog;
	}

	public void setShow_Style_Dialog(final Boolean value) {
		this.show_style_dialog = value;
	}

	public Boolean getUse_Field_Names() {
		return use_field_names;
	}

	public void setUse_Field_Names(final Boolean value) {
		this.use_field_names = value;
	}
}
