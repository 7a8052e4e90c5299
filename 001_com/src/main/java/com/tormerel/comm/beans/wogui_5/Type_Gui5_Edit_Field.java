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
 * propOrder names the Java fields of the four element lists and fixes their order in the XML.
 * Renaming one of those fields without updating propOrder stops the JAXB context from building.
 * Every other field is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_edit_field", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"values", "hierarchy_parents", "hierarchy_siblings", "hierarchy_childrens"})
public class Type_Gui5_Edit_Field extends AGui5Bean {

	@XmlAttribute(name = "id_field")
	protected String id_field;
	@XmlElement(name = "values", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Type_Gui5_Choice> values;
	@XmlAttribute(name = "is_multiline")
	protected Boolean is_multiline;
	@XmlAttribute(name = "expression_value")
	protected String expression_value;
	// Holds an enum constant. An attribute value that matches no constant of
	// Enum_Gui5_Edit_Control_Type leaves the field null after unmarshalling.
	@XmlAttribute(name = "type")
	protected Enum_Gui5_Edit_Control_Type type;
	@XmlAttribute(name = "default_value")
	protected String default_value;
	@XmlAttribute(name = "is_readonly")
	protected Boolean is_readonly;
	// Declared as List<Object>, so entries are not tied to a bean class. Readers must check the
	// runtime type of each entry.
	@XmlElement(name = "hierarchy_parents", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> hierarchy_parents;
	@XmlElement(name = "hierarchy_siblings", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> hierarchy_siblings;
	@XmlElement(name = "hierarchy_childrens", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> hierarchy_childrens;
	@XmlAttribute(name = "syn_editvalue_checked")
	protected String syn_editvalue_checked;
	@XmlAttribute(name = "syn_editvalue_unchecked")
	protected String syn_editvalue_unchecked;
	@XmlAttribute(name = "syn_gps_attribute_type")
	protected String syn_gps_attribute_type;
	@XmlAttribute(name = "is_mandatory")
	protected Boolean is_mandatory;
	@XmlAttribute(name = "alias")
	protected String alias;
	// Boxed Integer, so the level is null when the attribute is absent. Check it before doing
	// arithmetic.
	@XmlAttribute(name = "hierarchy_level")
	protected Integer hierarchy_level;
	@XmlAttribute(name = "id_group")
	protected String id_group;
	// Null when absent, not zero.
	@XmlAttribute(name = "length_value")
	protected Integer length_value;
	@XmlAttribute(name = "type_value")
	protected String type_value;

	public String getId_Field() {
		return id_field;
	}

	public void setId_Field(final String value) {
		this.id_field = value;
	}

	// Returned live and created on the first call. There is no setter, so choices are added
	// through this list.
	public List<Type_Gui5_Choice> getValues() {
		if (values == null) {
			values = new ArrayList<Type_Gui5_Choice>();
		}
		return values;
	}

	// An is prefix on a Boolean wrapper is not a JavaBeans getter, so introspecting tools miss
	// is_multiline, is_readonly and is_mandatory.
	public Boolean isIs_Multiline() {
		return is_multiline;
	}

	public void setIs_Multiline(final Boolean value) {
		this.is_multiline = value;
	}

	public String getExpression_Value() {
		return expression_value;
	}

	public void setExpression_Value(final String value) {
		this.expression_value = value;
	}

	public Enum_Gui5_Edit_Control_Type getType() {
		return type;
	}

	public void setType(final Enum_Gui5_Edit_Control_Type value) {
		this.type = value;
	}

	public String getDefault_Value() {
		return default_value;
	}

	public void setDefault_Value(final String value) {
		this.default_value = value;
	}

	public Boolean isIs_Readonly() {
		return is_readonly;
	}

	public void setIs_Readonly(final Boolean value) {
		this.is_readonly = value;
	}

	public List<Object> getHierarchy_Parents() {
		if (hierarchy_parents == null) {
			hierarchy_parents = new ArrayList<Object>();
		}
		return hierarchy_parents;
	}

	public List<Object> getHierarchy_Siblings() {
		if (hierarchy_siblings == null) {
			hierarchy_siblings = new ArrayList<Object>();
		}
		return hierarchy_siblings;
	}

	public List<Object> getHierarchy_Childrens() {
		if (hierarchy_childrens == null) {
			hierarchy_childrens = new ArrayList<Object>();
		}
		return hierarchy_childrens;
	}

	public String getSyn_Editvalue_Checked() {
		return syn_editvalue_checked;
	}

	public void setSyn_Editvalue_Checked(final String value) {
		this.syn_editvalue_checked = value;
	}

	public String getSyn_Editvalue_Unchecked() {
		return syn_editvalue_unchecked;
	}

	public void setSyn_Editvalue_Unchecked(final String value) {
		this.syn_editvalue_unchecked = value;
	}

	public String getSyn_Gps_Attribute_Type() {
		return syn_gps_attribute_type;
	}

	public void setSyn_Gps_Attribute_Type(final String value) {
		this.syn_gps_attribute_type = value;
	}

	public Boolean isIs_Mandatory() {
		return is_mandatory;
	}

	public void setIs_Mandatory(final Boolean value) {
		this.is_mandatory = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public Integer getHierarchy_Level() {
		return hierarchy_level;
	}

	public void setHierarchy_Level(final Integer value) {
		this.hierarchy_level = value;
	}

	public String getId_Group() {
		return id_group;
	}

	public void setId_Group(final String value) {
		this.id_group = value;
	}

	public Integer getLength_Value() {
		return length_value;
	}

	public void setLength_Value(final Integer value) {
		this.length_value = value;
	}

	public String getType_Value() {
		return type_value;
	}

	public void setType_Value(final String value) {
		this.type_value = value;
	}
}
