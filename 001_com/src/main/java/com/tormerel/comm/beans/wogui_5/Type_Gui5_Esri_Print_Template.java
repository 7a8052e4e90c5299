package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order: nested templates, then print fields, then dynamic fields. All
 * other fields are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_esri_print_template", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"esri_print_templates", "print_fields", "dynamic_fields_esris"})
public class Type_Gui5_Esri_Print_Template extends AGui5Bean {

	// The type contains a list of itself, so templates can nest to any depth. The object graph
	// must stay a tree, because a template reachable from its own list forms a cycle that cannot
	// be marshalled.
	@XmlElement(name = "esri_print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Esri_Print_Template> esri_print_templates;
	// Boxed Integer, null when absent. No unit or range check is made here.
	@XmlAttribute(name = "width_printable")
	protected Integer width_printable;
	@XmlAttribute(name = "height_printable")
	protected Integer height_printable;
	@XmlElement(name = "print_fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Print_Field> print_fields;
	@XmlElement(name = "dynamic_fields_esris", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Esri_Print_Dynamic_Field> dynamic_fields_esris;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "is_default_hires")
	protected Boolean is_default_hires;
	@XmlAttribute(name = "is_free_scale_enabled")
	protected Boolean is_free_scale_enabled;
	@XmlAttribute(name = "is_legend_modification_enabled")
	protected Boolean is_legend_modification_enabled;
	@XmlAttribute(name = "is_modifiable_legend_on")
	protected Boolean is_modifiable_legend_on;
	// The scales are kept as one String. This class does not split or validate it.
	@XmlAttribute(name = "print_scales")
	protected String print_scales;
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;

	// Created on first access and returned live, so adding through it changes the nested templates
	// of this template.
	public List<Type_Gui5_Esri_Print_Template> getEsri_Print_Templates() {
		if (esri_print_templates == null) {
			esri_print_templates = new ArrayList<Type_Gui5_Esri_Print_Template>();
		}
		return esri_print_templates;
	}

	public Integer getWidth_Printable() {
		return width_printable;
	}

	public void setWidth_Printable(final Integer value) {
		this.width_printable = value;
	}

	public Integer getHeight_Printable() {
		return height_printable;
	}

	public void setHeight_Printable(final Integer value) {
		this.height_printable = value;
	}

	public List<Type_Gui5_Print_Field> getPrint_Fields() {
		if (print_fields == null) {
			print_fields = new ArrayList<Type_Gui5_Print_Field>();
		}
		return print_fields;
	}

	public List<Type_Gui5_Esri_Print_Dynamic_Field> getDynamic_Fields_Esris() {
		if (dynamic_fields_esris == null) {
			dynamic_fields_esris = new ArrayList<Type_Gui5_Esri_Print_Dynamic_Field>();
		}
		return dynamic_fields_esris;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	// These Boolean wrappers use get prefixes, so bean introspection finds them. Null means the
	// attribute was absent.
	public Boolean getIs_Default_Hires() {
		return is_default_hires;
	}

	public void setIs_Default_Hires(final Boolean value) {
		this.is_default_hires = value;
	}

	public Boolean getIs_Free_Scale_Enabled() {
		return is_free_scale_enabled;
	}

	public void setIs_Free_Scale_Enabled(final Boolean value) {
		this.is_free_scale_enabled = value;
	}

	public Boolean getIs_Legend_Modification_Enabled() {
		return is_legend_modification_enabled;
	}

	public void setIs_Legend_Modification_Enabled(final Boolean value) {
		this.is_legend_modification_enabled = value;
	}

	public Boolean getIs_Modifiable_Legend_On() {
		return is_modifiable_legend_on;
	}

	public void setIs_Modifiable_Legend_On(final Boolean value) {
		this.is_modifiable_legend_on = value;
	}

	public String getPrint_Scales() {
		return print_scales;
	}

	public void setPrint_Scales(final String value) {
		this.print_scales = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}
}
