package com.tormerel.comm.beans.wogui_5;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extends Type_Gui5_Qr, so the fields element comes after the inherited elements. This propOrder
 * orders only this class's own element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_querybuilder", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"fields"})
public class Type_Gui5_Querybuilder extends Type_Gui5_Qr {

	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "grid")
	protected String grid;
	@XmlAttribute(name = "is_filter")
	protected Boolean is_filter;
	@XmlAttribute(name = "is_store_as_query_enabled")
	protected Boolean is_store_as_query_enabled;
	@XmlAttribute(name = "is_layer")
	protected Boolean is_layer;
	// Typed Object, so each item must be type-checked before casting. Never null through the
	// getter.
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> fields;
	// Enum-typed attribute that stays null when the attribute is absent.
	@XmlAttribute(name = "use_current_extent")
	protected Enum_Gui5_Checked_State use_current_extent;

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getGrid() {
		return grid;
	}

	public void setGrid(final String value) {
		this.grid = value;
	}

	// The isIs_ getters return Boolean wrappers that are null when the attribute is absent, so
	// unboxing them needs a check.
	public Boolean isIs_Filter() {
		return is_filter;
	}

	public void setIs_Filter(final Boolean value) {
		this.is_filter = value;
	}

	public Boolean isIs_Store_As_Query_Enabled() {
		return is_store_as_query_enabled;
	}

	public void setIs_Store_As_Query_Enabled(final Boolean value) {
		this.is_store_as_query_enabled = value;
	}

	public Boolean isIs_Layer() {
		return is_layer;
	}

	public void setIs_Layer(final Boolean value) {
		this.is_layer = value;
	}

	public List<Object> getFields() {
		if (fields == null) {
			fields = new ArrayList<Object>();
		}
		return fields;
	}

	public Enum_Gui5_Checked_State getUse_Current_Extent() {
		return use_current_extent;
	}

	public void setUse_Current_Extent(final Enum_Gui5_Checked_State value) {
		this.use_current_extent = value;
	}
}
