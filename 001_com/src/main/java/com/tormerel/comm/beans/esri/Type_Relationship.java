/*
 * Describes one relationship between tables purely as XML attributes: its id and name, the related
 * table id, a role and a cardinality taken from enums, the key field, and whether it is composite.
 * It can also name a relationship table with that table's own key field. Every value is boxed, so
 * each stays null when its attribute is absent and is then left out when marshalled.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_relationship", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Relationship extends AJAXBBean {
	@XmlAttribute(name = "id")
	protected Integer id;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "relatedTableId")
	protected Integer relatedTableId;
	/**
	 * Role and cardinality are enum-typed attributes bound by JAXB, so only text matching one of
	 * their constants yields a value.
	 */
	@XmlAttribute(name = "role")
	protected Enum_Role role;
	@XmlAttribute(name = "cardinality")
	protected Enum_Cardinality cardinality;
	@XmlAttribute(name = "keyField")
	protected String keyField;
	@XmlAttribute(name = "composite")
	protected Boolean composite;
	@XmlAttribute(name = "relationshipTableId")
	protected Integer relationshipTableId;
	@XmlAttribute(name = "keyFieldInRelationshipTable")
	protected String keyFieldInRelationshipTable;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public Integer getRelatedTableId() {
		return this.relatedTableId;
	}

	public void setRelatedTableId(Integer value) {
		this.relatedTableId = value;
	}

	public Enum_Role getRole() {
		return this.role;
	}

	public void setRole(Enum_Role value) {
		this.role = value;
	}

	public Enum_Cardinality getCardinality() {
		return this.cardinality;
	}

	public void setCardinality(Enum_Cardinality value) {
		this.cardinality = value;
	}

	public String getKeyField() {
		return this.keyField;
	}

	public void setKeyField(String value) {
		this.keyField = value;
	}

	/**
	 * Returns null, not false, when the composite attribute was absent.
	 */
	public Boolean isComposite() {
		return this.composite;
	}

	public void setComposite(Boolean value) {
		this.composite = value;
	}

	public Integer getRelationshipTableId() {
		return this.relationshipTableId;
	}

	public void setRelationshipTableId(Integer value) {
		this.relationshipTableId = value;
	}

	public String getKeyFieldInRelationshipTable() {
		return this.keyFieldInRelationshipTable;
	}

	public void setKeyFieldInRelationshipTable(String value) {
		this.keyFieldInRelationshipTable = value;
	}
}
