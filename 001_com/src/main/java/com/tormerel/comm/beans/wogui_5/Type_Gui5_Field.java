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
 * JAXB binds the fields directly and ignores these getters and setters. propOrder names only the
 * four child elements and fixes their output order. Attributes are outside it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"dependent_fields", "operator", "values", "lbadvanced_props"})
public class Type_Gui5_Field extends AGui5Bean {

	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlAttribute(name = "id_field")
	protected String id_field;
	// Boxed, so an absent attribute stays null. Unboxing without a null check throws.
	@XmlAttribute(name = "is_mandatory")
	protected Boolean is_mandatory;
	@XmlAttribute(name = "type_value")
	protected String type_value;
	// Each entry is written as one repeated dependent_fields element. If none are present, the
	// field stays null until the getter creates the list.
	@XmlElement(name = "dependent_fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<String> dependent_fields;
	@XmlAttribute(name = "hierarchy_level")
	protected Integer hierarchy_level;
	@XmlAttribute(name = "concatenator")
	protected String concatenator;
	@XmlElement(name = "operator", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Storedquery_Operator operator;
	@XmlAttribute(name = "default_value")
	protected String default_value;
	@XmlAttribute(name = "default_value_2")
	protected String default_value_2;
	// Elements name the wogui_5 namespace explicitly, while attributes stay unqualified. A
	// namespace change must be made in every element annotation.
	@XmlElement(name = "values", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> values;
	@XmlAttribute(name = "length_value")
	protected Integer length_value;
	@XmlElement(name = "lbadvanced_props", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected Type_Gui5_Storedquery_Lbadvanced_Props lbadvanced_props;
	@XmlAttribute(name = "type")
	protected String type;
	@XmlAttribute(name = "type_configured")
	protected String type_configured;
	@XmlAttribute(name = "expression_value")
	protected String expression_value;

	public String getId_Field() {
		return id_field;
	}

	public void setId_Field(final String value) {
		this.id_field = value;
	}

	// Returns the wrapper as is, so null means the attribute was absent, not false.
	public Boolean isIs_Mandatory() {
		return is_mandatory;
	}

	public void setIs_Mandatory(final Boolean value) {
		this.is_mandatory = value;
	}

	public String getType_Value() {
		return type_value;
	}

	public void setType_Value(final String value) {
		this.type_value = value;
	}

	// Lazily creates and returns the live list. With no setter, callers change its contents in
	// place.
	public List<String> getDependent_Fields() {
		if (dependent_fields == null) {
			dependent_fields = new ArrayList<String>();
		}
		return dependent_fields;
	}

	public Integer getHierarchy_Level() {
		return hierarchy_level;
	}

	public void setHierarchy_Level(final Integer value) {
		this.hierarchy_level = value;
	}

	public String getConcatenator() {
		return concatenator;
	}

	public void setConcatenator(final String value) {
		this.concatenator = value;
	}

	public Type_Gui5_Storedquery_Operator getOperator() {
		return operator;
	}

	public void setOperator(final Type_Gui5_Storedquery_Operator value) {
		this.operator = value;
	}

	public String getDefault_Value() {
		return default_value;
	}

	public void setDefault_Value(final String value) {
		this.default_value = value;
	}

	public String getDefault_Value_2() {
		return default_value_2;
	}

	public void setDefault_Value_2(final String value) {
		this.default_value_2 = value;
	}

	// Same lazy pattern: never null, and additions to the returned list are marshalled.
	public List<Type_Gui5_Choice> getValues() {
		if (values == null) {
			values = new ArrayList<Type_Gui5_Choice>();
		}
		return values;
	}

	public Integer getLength_Value() {
		return length_value;
	}

	public void setLength_Value(final Integer value) {
		this.length_value = value;
	}

	public Type_Gui5_Storedquery_Lbadvanced_Props getLbadvanced_Props() {
		return lbadvanced_props;
	}

	public void setLbadvanced_Props(final Type_Gui5_Storedquery_Lbadvanced_Props value) {
		this.lbadvanced_props = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public String getType_Configured() {
		return type_configured;
	}

	public void setType_Configured(final String value) {
		this.type_configured = value;
	}

	public String getExpression_Value() {
		return expression_value;
	}

	public void setExpression_Value(final String value) {
		this.expression_value = value;
	}
}
