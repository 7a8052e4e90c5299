package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * On output, the inputfields come first, then inputfield_group_name, in the order set by
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "inputfields",
    "inputfield_Group_Name"
})
@XmlRootElement(name = "INPUTFIELD_GROUP")
public class INPUTFIELD_GROUP_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// Each INPUTFIELD child becomes a full INPUTFIELD_Config, so a group nests its fields inside
	// it and does not refer to fields defined elsewhere.
	@XmlElement(name = "INPUTFIELD")
	protected List<INPUTFIELD_Config> inputfields = new FixedList<>();

	// required is only enforced under schema validation. Without it this can be null after
	// unmarshalling.
	@XmlElement(name = "inputfield_group_name", required = true)
	protected Inputfield_Group_Name_Config inputfield_Group_Name;

	// The id is untyped and comes through the adapter, so callers must not assume it is a String
	// or a number.
	@XmlAttribute(name = "id_group", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Group;
	@XmlAttribute(name = "init_expanded")
	protected Boolean init_Expanded;

	// The colour and icon attributes have no defaults, so each getter returns null when its
	// attribute is absent.
	@XmlAttribute(name = "group_title_text_bgcolor")
	protected String group_Title_Text_Bgcolor;
	@XmlAttribute(name = "group_title_text_color")
	protected String group_Title_Text_Color;
	@XmlAttribute(name = "group_text_bgcolor")
	protected String group_Text_Bgcolor;
	@XmlAttribute(name = "group_text_color")
	protected String group_Text_Color;
	@XmlAttribute(name = "group_icon")
	protected String group_Icon;
	@XmlAttribute(name = "group_icon_mobile")
	protected String group_Icon_Mobile;

	/**
	 * Gets the list of input fields, creating it if absent.
	 *
	 * @return the live list
	 *
	 */
	public List<INPUTFIELD_Config> getINPUTFIELDS() {
		// Returns the live list and creates it if a caller set it to null.
		if (inputfields == null) {
			inputfields = new FixedList<>();
		}
		return this.inputfields;
	}

	/**
	 * Gets the value of the inputfieldGroupName property.
	 *
	 * @return possible object is {@link Inputfield_Group_Name_Config }
	 *
	 */
	public Inputfield_Group_Name_Config getInputfield_Group_Name() {
		return inputfield_Group_Name;
	}

	/**
	 * Sets the value of the inputfieldGroupName property.
	 *
	 * @param value
	 *            allowed object is {@link Inputfield_Group_Name_Config }
	 *
	 */
	public void setInputfield_Group_Name(Inputfield_Group_Name_Config value) {
		this.inputfield_Group_Name = value;
	}

	/**
	 * Gets the value of the idGroup property.
	 *
	 * @return possible object is {@link Object }
	 *
	 */
	public Object getId_Group() {
		return id_Group;
	}

	/**
	 * Sets the value of the idGroup property.
	 *
	 * @param value
	 *            allowed object is {@link Object }
	 *
	 */
	public void setId_Group(Object value) {
		this.id_Group = value;
	}

	/**
	 * Gets the value of the initExpanded property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public boolean isInit_Expanded() {
		// A group starts expanded unless init_expanded="false" is given.
		if (init_Expanded == null) {
			return true;
		} else {
			return init_Expanded;
		}
	}

	/**
	 * Sets the value of the initExpanded property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setInit_Expanded(Boolean value) {
		this.init_Expanded = value;
	}

	/**
	 * Gets the value of the groupTitleTextBgcolor property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGroup_Title_Text_Bgcolor() {
		return group_Title_Text_Bgcolor;
	}

	/**
	 * Sets the value of the group_Title_Text_Bgcolor property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGroup_Title_Text_Bgcolor(String group_Title_Text_Bgcolor) {
		this.group_Title_Text_Bgcolor = group_Title_Text_Bgcolor;
	}

	/**
	 * Gets the value of the groupTitleTextColor property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGroup_Title_Text_Color() {
		return group_Title_Text_Color;
	}

	/**
	 * Sets the value of the groupTitleTextColor property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGroup_Title_Text_Color(String value) {
		this.group_Title_Text_Color = value;
	}

	/**
	 * Gets the value of the groupTextBgcolor property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGroup_Text_Bgcolor() {
		return group_Text_Bgcolor;
	}

	/**
	 * Sets the value of the groupTextBgcolor property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGroup_Text_Bgcolor(String value) {
		this.group_Text_Bgcolor = value;
	}

	/**
	 * Gets the value of the groupTextColor property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGroup_Text_Color() {
		return group_Text_Color;
	}

	/**
	 * Sets the value of the groupTextColor property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGroup_Text_Color(String value) {
		this.group_Text_Color = value;
	}

	/**
	 * Gets the value of the groupIcon property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGroup_Icon() {
		return group_Icon;
	}

	/**
	 * Sets the value of the groupIcon property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGroup_Icon(String value) {
		this.group_Icon = value;
	}

	/**
	 * Gets the value of the group_Icon_Mobile property.
	 *
	 * @return
	 * 			possible object is {@link String }
	 */
	public String getGroup_Icon_Mobile() {
		return group_Icon_Mobile;
	}

	/**
	 * Sets the value of the group_Icon_Mobile property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setGroup_Icon_Mobile(String value) {
		this.group_Icon_Mobile = value;
	}

	/**
	 * Gets the value of the rowID property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 *
	 * @param value
	 *            allowed object is {@link Long }
	 *
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

	@XmlAttribute(name = "RowID")
	protected Long rowID;

}
