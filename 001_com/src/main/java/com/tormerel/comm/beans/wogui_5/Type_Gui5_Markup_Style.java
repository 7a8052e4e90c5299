package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Style for one markup entry. Only measure_style is an element; every other field is an attribute,
 * and propOrder never lists attributes. Wrapper fields stay null when their attribute is absent,
 * so unboxing them needs a null check.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_markup_style", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"measure_style"})
public class Type_Gui5_Markup_Style extends AGui5Bean {

	// The nested measure style has its own bg_color and bg_enabled, separate from the attributes
	// of the same name below.
	@XmlElement(name = "measure_style", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Measure_Style measure_style;
	@XmlAttribute(name = "text_size")
	protected Integer text_size;
	// Colors are held as raw strings; nothing here checks or parses their format.
	@XmlAttribute(name = "bg_color")
	protected String bg_color;
	@XmlAttribute(name = "bg_enabled")
	protected Boolean bg_enabled;
	@XmlAttribute(name = "fill_color")
	protected String fill_color;
	@XmlAttribute(name = "fill_opacity")
	protected Integer fill_opacity;
	@XmlAttribute(name = "line_color")
	protected String line_color;
	@XmlAttribute(name = "line_width")
	protected Integer line_width;
	// This name is a plain attribute. The class does not extend Type_Gui5_Named_Bean, so it has no
	// named_bean_id.
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "text_color")
	protected String text_color;
	@XmlAttribute(name = "text_length")
	protected Integer text_length;
	@XmlAttribute(name = "text_style")
	protected String text_style;
	@XmlAttribute(name = "text_font")
	protected String text_font;

	public Type_Gui5_Measure_Style getMeasure_Style() {
		return measure_style;
	}

	public void setMeasure_Style(final Type_Gui5_Measure_Style value) {
		this.measure_style = value;
	}

	public Integer getText_Size() {
		return text_size;
	}

	public void setText_Size(final Integer value) {
		this.text_size = value;
	}

	public String getBg_Color() {
		return bg_color;
	}

	public void setBg_Color(final String value) {
		this.bg_color = value;
	}

	public Boolean getBg_Enabled() {
		return bg_enabled;
	}

	public void setBg_Enabled(final Boolean value) {
		this.bg_enabled = value;
	}

	public String getFill_Color() {
		return fill_color;
	}

	public void setFill_Color(final String value) {
		this.fill_color = value;
	}

	public Integer getFill_Opacity() {
		return fill_opacity;
	}

	public void setFill_Opacity(final Integer value) {
		this.fill_opacity = value;
	}

	public String getLine_Color() {
		return line_color;
	}

	public void setLine_Color(final String value) {
		this.line_color = value;
	}

	public Integer getLine_Width() {
		return line_width;
	}

	public void setLine_Width(final Integer value) {
		this.line_width = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getText_Color() {
		return text_color;
	}

	public void setText_Color(final String value) {
		this.text_color = value;
	}

	public Integer getText_Length() {
		return text_length;
	}

	public void setText_Length(final Integer value) {
		this.text_length = value;
	}

	public String getText_Style() {
		return text_style;
	}

	public void setText_Style(final String value) {
		this.text_style = value;
	}

	public String getText_Font() {
		return text_font;
	}

	public void setText_Font(final String value) {
		this.text_font = value;
	}
}
