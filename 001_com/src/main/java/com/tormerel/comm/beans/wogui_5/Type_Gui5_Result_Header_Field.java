package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_header_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"extapp"})
public class Type_Gui5_Result_Header_Field extends AGui5Bean {

	@XmlAttribute(name = "type")
	protected Enum_Gui5_Attribute_Type type;
	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlElement(name = "extapp", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Result_Header_Field_Extapp extapp;
	// Integer, so null means the attribute was absent; no range is checked.
	@XmlAttribute(name = "length")
	protected Integer length;
	@XmlAttribute(name = "use_result_header")
	protected Boolean use_result_header;

	public Enum_Gui5_Attribute_Type getType() {
		return type;
	}

	public void setType(final Enum_Gui5_Attribute_Type value) {
		this.type = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Type_Gui5_Result_Header_Field_Extapp getExtapp() {
		return extapp;
	}

	public void setExtapp(final Type_Gui5_Result_Header_Field_Extapp value) {
		this.extapp = value;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(final Integer value) {
		this.length = value;
	}

	// Both this and getUse_Result_Header read the same field. Either may return null, so unboxing
	// the result directly throws NullPointerException.
	public Boolean isUse_Result_Header() {
		return use_result_header;
	}

	public Boolean getUse_Result_Header() {
		return use_result_header;
	}

	public void setUse_Result_Header(final Boolean value) {
		this.use_result_header = value;
	}
}
