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
 * A print template that can nest templates of its own type in print_templates, forming a tree of
 * any depth; code that walks it must recurse. propOrder fixes the element order: nested templates,
 * print_series, print_index, then print_fields. Renaming any of these fields without updating
 * propOrder makes creating the JAXB context fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_print_template", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"print_templates", "print_series", "print_index", "print_fields"})
public class Type_Gui5_Print_Template extends AGui5Bean {

	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlElement(name = "print_templates", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Print_Template> print_templates;
	// print_series and print_index share Type_Gui5_Print_Multipage but are separate elements, and
	// either can be null.
	@XmlElement(name = "print_series", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Print_Multipage print_series;
	@XmlElement(name = "print_index", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Print_Multipage print_index;
	@XmlElement(name = "print_fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Print_Field> print_fields;
	// The remaining fields are attributes, and each wrapper is null when its attribute is absent.
	@XmlAttribute(name = "extcallid")
	protected String extcallid;
	@XmlAttribute(name = "has_multipage_legend")
	protected Boolean has_multipage_legend;
	@XmlAttribute(name = "height_printable")
	protected Integer height_printable;
	@XmlAttribute(name = "is_default_hires")
	protected Boolean is_default_hires;
	@XmlAttribute(name = "is_default_minimal")
	protected Boolean is_default_minimal;
	@XmlAttribute(name = "is_free_scale_enabled")
	protected Boolean is_free_scale_enabled;
	@XmlAttribute(name = "is_free_sr_enabled")
	protected Boolean is_free_sr_enabled;
	@XmlAttribute(name = "is_legend_modification_enabled")
	protected Boolean is_legend_modification_enabled;
	@XmlAttribute(name = "is_minimal_modification_enabled")
	protected Boolean is_minimal_modification_enabled;
	@XmlAttribute(name = "is_modifiable_legend_on")
	protected Boolean is_modifiable_legend_on;
	// print_scales is one attribute string, not a list; this class does not split or parse it.
	@XmlAttribute(name = "print_scales")
	protected String print_scales;
	// Typed Double, so fractional rotations round-trip; null when no default is given.
	@XmlAttribute(name = "rotation_default")
	protected Double rotation_default;
	@XmlAttribute(name = "width_printable")
	protected Integer width_printable;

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

	// Never null; the live list of child templates. Adding a template to its own list forms a
	// cycle that marshalling cannot write.
	public List<Type_Gui5_Print_Template> getPrint_Templates() {
		if (print_templates == null) {
			print_templates = new ArrayList<Type_Gui5_Print_Template>();
		}
		return print_templates;
	}

	public Type_Gui5_Print_Multipage getPrint_Series() {
		return print_series;
	}

	public void setPrint_Series(final Type_Gui5_Print_Multipage value) {
		this.print_series = value;
	}

	public Type_Gui5_Print_Multipage getPrint_Index() {
		return print_index;
	}

	public void setPrint_Index(final Type_Gui5_Print_Multipage value) {
		this.print_index = value;
	}

	// Never null. The order of this live list is the order of the print_fields elements.
	public List<Type_Gui5_Print_Field> getPrint_Fields() {
		if (print_fields == null) {
			print_fields = new ArrayList<Type_Gui5_Print_Field>();
		}
		return print_fields;
	}

	public String getExtcallid() {
		return extcallid;
	}

	public void setExtcallid(final String value) {
		this.extcallid = value;
	}

	public Boolean getHas_Multipage_Legend() {
		return has_multipage_legend;
	}

	public void setHas_Multipage_Legend(final Boolean value) {
		this.has_multipage_legend = value;
	}

	public Integer getHeight_Printable() {
		return height_printable;
	}

	public void setHeight_Printable(final Integer value) {
		this.height_printable = value;
	}

	public Boolean getIs_Default_Hires() {
		return is_default_hires;
	}

	public void setIs_Default_Hires(final Boolean value) {
		this.is_default_hires = value;
	}

	public Boolean getIs_Default_Minimal() {
		return is_default_minimal;
	}

	public void setIs_Default_Minimal(final Boolean value) {
		this.is_default_minimal = value;
	}

	public Boolean getIs_Free_Scale_Enabled() {
		return is_free_scale_enabled;
	}

	public void setIs_Free_Scale_Enabled(final Boolean value) {
		this.is_free_scale_enabled = value;
	}

	public Boolean getIs_Free_Sr_Enabled() {
		return is_free_sr_enabled;
	}

	public void setIs_Free_Sr_Enabled(final Boolean value) {
		this.is_free_sr_enabled = value;
	}

	public Boolean getIs_Legend_Modification_Enabled() {
		return is_legend_modification_enabled;
	}

	public void setIs_Legend_Modification_Enabled(final Boolean value) {
		this.is_legend_modification_enabled = value;
	}

	public Boolean getIs_Minimal_Modification_Enabled() {
		return is_minimal_modification_enabled;
	}

	public void setIs_Minimal_Modification_Enabled(final Boolean value) {
		this.is_minimal_modification_enabled = value;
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

	public Double getRotation_Default() {
		return rotation_default;
	}

	public void setRotation_Default(final Double value) {
		this.rotation_default = value;
	}

	public Integer getWidth_Printable() {
		return width_printable;
	}

	public void setWidth_Printable(final Integer value) {
		this.width_printable = value;
	}
}
