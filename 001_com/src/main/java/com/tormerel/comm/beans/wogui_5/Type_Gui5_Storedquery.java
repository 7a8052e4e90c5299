package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Access is by field, so the XML names come from the annotations, and accessor names such as
 * isIs_Drawable play no part in the mapping. propOrder names fields, so renaming a field means
 * renaming it there too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_storedquery", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"storedquery_container", "fields", "external_app"})
public class Type_Gui5_Storedquery extends Type_Gui5_Qr {

	// Boolean wrappers stay null when their attribute is absent, and the attribute is left out on
	// marshal. Unboxing them without a null check throws.
	@XmlAttribute(name = "is_drawable")
	protected Boolean is_drawable;
	@XmlElement(name = "storedquery_container", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Storedquery_Container storedquery_container;
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Field> fields;
	@XmlAttribute(name = "use_current_extent")
	protected Enum_Gui5_Checked_State use_current_extent;
	@XmlAttribute(name = "is_oneclick")
	protected Boolean is_oneclick;
	@XmlAttribute(name = "is_filter")
	protected Boolean is_filter;
	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlElement(name = "external_app", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_External_App external_app;
	@XmlAttribute(name = "id")
	protected String id;

	public Boolean isIs_Drawable() {
		return is_drawable;
	}

	public void setIs_Drawable(final Boolean value) {
		this.is_drawable = value;
	}

	public Type_Gui5_Storedquery_Container getStoredquery_Container() {
		return storedquery_container;
	}

	public void setStoredquery_Container(final Type_Gui5_Storedquery_Container value) {
		this.storedquery_container = value;
	}

	// Never returns null. There is no setter, so fill the returned list in place.
	public List<Type_Gui5_Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Type_Gui5_Field>();
		}
		return fields;
	}

	public Enum_Gui5_Checked_State getUse_Current_Extent() {
		return use_current_extent;
	}

	public void setUse_Current_Extent(final Enum_Gui5_Checked_State value) {
		this.use_current_extent = value;
	}

	public Boolean isIs_Oneclick() {
		return is_oneclick;
	}

	public void setIs_Oneclick(final Boolean value) {
		this.is_oneclick = value;
	}

	public Boolean isIs_Filter() {
		return is_filter;
	}

	public void setIs_Filter(final Boolean value) {
		this.is_filter = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public Type_Gui5_External_App getExternal_App() {
		return external_app;
	}

	public void setExternal_App(final Type_Gui5_External_App value) {
		this.external_app = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}
}
