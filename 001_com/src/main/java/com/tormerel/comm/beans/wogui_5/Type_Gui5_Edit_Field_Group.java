package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The class has only attributes and no elements, so no propOrder is needed. The colours and the
 * icon are plain Strings, and no format is checked here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_field_group", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Edit_Field_Group extends AGui5Bean {

	@XmlAttribute(name = "id_group")
	protected String id_group;
	@XmlAttribute(name = "group_name")
	protected String group_name;
	/**
	 * Boxed Boolean: null when the attribute is absent, which is not the same as false. Unboxing
	 * null throws.
	 */
	@XmlAttribute(name = "init_expanded")
	protected Boolean init_expanded;
	@XmlAttribute(name = "group_title_text_bgcolor")
	protected String group_title_text_bgcolor;
	@XmlAttribute(name = "group_title_text_color")
	protected String group_title_text_color;
	@XmlAttribute(name = "group_text_bgcolor")
	protected String group_text_bgcolor;
	@XmlAttribute(name = "group_text_color")
	protected String group_text_color;
	@XmlAttribute(name = "group_icon")
	protected String group_icon;

	public String getId_Group() {
		return id_group;
	}

	public void setId_Group(final String value) {
		this.id_group = value;
	}

	public String getGroup_Name() {
		return group_name;
	}

	public void setGroup_Name(final String value) {
		this.group_name = value;
	}

	/**
	 * JavaBeans introspection treats is only as a getter for primitive boolean, so bean tools do
	 * not list init_expanded as a property.
	 */
	public Boolean isInit_Expanded() {
		return init_expanded;
	}

	public void setInit_Expanded(final Boolean value) {
		this.init_expanded = value;
	}

	public String getGroup_Title_Text_Bgcolor() {
		return group_title_text_bgcolor;
	}

	public void setGroup_Title_Text_Bgcolor(final String value) {
		this.group_title_text_bgcolor = value;
	}

	public String getGroup_Title_Text_Color() {
		return group_title_text_color;
	}

	public void setGroup_Title_Text_Color(final String value) {
		this.group_title_text_color = value;
	}

	public String getGroup_Text_Bgcolor() {
		return group_text_bgcolor;
	}

	public void setGroup_Text_Bgcolor(final String value) {
		this.group_text_bgcolor = value;
	}

	public String getGroup_Text_Color() {
		return group_text_color;
	}

	public void setGroup_Text_Color(final String value) {
		this.group_text_color = value;
	}

	public String getGroup_Icon() {
		return group_icon;
	}

	public void setGroup_Icon(final String value) {
		this.group_icon = value;
	}
}
