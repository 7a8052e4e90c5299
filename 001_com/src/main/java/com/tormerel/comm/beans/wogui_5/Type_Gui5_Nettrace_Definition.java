package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One nettrace definition, made of attributes only. All seven are plain strings, so the layer
 * names, id_repmodel and button_with_focus are neither parsed nor checked here. Each stays null
 * when omitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_nettrace_definition", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Nettrace_Definition extends AGui5Bean {

	@XmlAttribute(name = "analysis_type")
	protected String analysis_type;
	@XmlAttribute(name = "flags_layername")
	protected String flags_layername;
	@XmlAttribute(name = "barriers_layername")
	protected String barriers_layername;
	@XmlAttribute(name = "id_repmodel")
	protected String id_repmodel;
	@XmlAttribute(name = "button_with_focus")
	protected String button_with_focus;
	/**
	 * value and label are the same attribute names used by Type_Gui5_Multi_Choice,
	 * Type_Gui5_Print_Template and Type_Gui5_Projection.
	 */
	@XmlAttribute(name = "value")
	protected String value;
	@XmlAttribute(name = "label")
	protected String label;

	public String getAnalysis_Type() {
		return analysis_type;
	}

	public void setAnalysis_Type(final String value) {
		this.analysis_type = value;
	}

	public String getFlags_Layername() {
		return flags_layername;
	}

	public void setFlags_Layername(final String value) {
		this.flags_layername = value;
	}

	public String getBarriers_Layername() {
		return barriers_layername;
	}

	public void setBarriers_Layername(final String value) {
		this.barriers_layername = value;
	}

	public String getId_Repmodel() {
		return id_repmodel;
	}

	public void setId_Repmodel(final String value) {
		this.id_repmodel = value;
	}

	public String getButton_With_Focus() {
		return button_with_focus;
	}

	public void setButton_With_Focus(final String value) {
		this.button_with_focus = value;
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
