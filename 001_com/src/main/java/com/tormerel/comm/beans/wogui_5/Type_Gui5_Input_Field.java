package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso puts Type_Gui5_Array_Of_Field_Groups into any JAXB context built from this class,
 * even where nothing else refers to it. propOrder lists the only element, values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ Type_Gui5_Array_Of_Field_Groups.class })
@XmlType(name = "type_gui5_input_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"values"})
public class Type_Gui5_Input_Field extends AGui5Bean {

	// The attribute text is limited to Enum_Gui5_Input_Control_Type's constants. It is null when
	// absent.
	@XmlAttribute(name = "type")
	protected Enum_Gui5_Input_Control_Type type;
	@XmlAttribute(name = "is_hidden")
	protected Boolean is_hidden;
	// Unlike Type_Gui5_Field, the entries here are Type_Gui5_Multi_Choice, not Type_Gui5_Choice.
	@XmlElement(name = "values", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Multi_Choice> values;
	@XmlAttribute(name = "is_mandatory")
	protected Boolean is_mandatory;
	@XmlAttribute(name = "type_value")
	protected String type_value;
	@XmlAttribute(name = "is_unit_dependent")
	protected Boolean is_unit_dependent;
	@XmlAttribute(name = "expression_value")
	protected String expression_value;
	@XmlAttribute(name = "default_value")
	protected String default_value;
	@XmlAttribute(name = "alias")
	protected String alias;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "id_field")
	protected String id_field;
	@XmlAttribute(name = "geometry_type")
	protected Enum_Gui5_Shape_Type geometry_type;
	// Null when absent. There is no range check, so zero or negative counts pass through
	// unchanged.
	@XmlAttribute(name = "geometry_maxcount")
	protected Integer geometry_maxcount;

	public Enum_Gui5_Input_Control_Type getType() {
		return type;
	}

	public void setType(final Enum_Gui5_Input_Control_Type value) {
		this.type = value;
	}

	// Returns the wrapper, so a missing is_hidden yields null, not false.
	public Boolean isIs_Hidden() {
		return is_hidden;
	}

	public void setIs_Hidden(final Boolean value) {
		this.is_hidden = value;
	}

	// Never null: the list is created on first call. Callers change the returned live list, since
	// there is no setter.
	public List<Type_Gui5_Multi_Choice> getValues() {
		if (values == null) {
			values = new ArrayList<Type_Gui5_Multi_Choice>();
		}
		return values;
	}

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

	public Boolean isIs_Unit_Dependent() {
		return is_unit_dependent;
	}

	public void setIs_Unit_Dependent(final Boolean value) {
		this.is_unit_dependent = value;
	}

	public String getExpression_Value() {
		return expression_value;
	}

	public void setExpression_Value(final String value) {
		this.expression_value = value;
	}

	public String getDefault_Value() {
		return default_value;
	}

	public void setDefault_Value(final String value) {
		this.default_value = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getId_Field() {
		return id_field;
	}

	public void setId_Field(final String value) {
		this.id_field = value;
	}

	public Enum_Gui5_Shape_Type getGeometry_Type() {
		return geometry_type;
	}

	public void setGeometry_Type(final Enum_Gui5_Shape_Type value) {
		this.geometry_type = value;
	}

	public Integer getGeometry_Maxcount() {
		return geometry_maxcount;
	}

	public void setGeometry_Maxcount(final Integer value) {
		this.geometry_maxcount = value;
	}
}
