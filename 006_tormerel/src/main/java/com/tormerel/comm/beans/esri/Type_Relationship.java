/*
 * Maps a JAXB type whose nine properties are all XML attributes, with no child elements: numeric
 * ids, key-field names, two enum-typed values and a composite flag. Each getter returns its field
 * unchanged and each setter stores its argument. Every property is therefore null until set or
 * read from input, and JAXB omits null attributes when marshalling.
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

	/**
	 * Returns a boxed Integer that may be null. Compare ids with equals, or unbox after a null
	 * check, because == on two Integer objects compares identity outside the small cached range.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public Integer getRelatedTableId() {
		return relatedTableId;
	}

	public void setRelatedTableId(Integer value) {
		this.relatedTableId = value;
	}

	public Enum_Role getRole() {
		return role;
	}

	public void setRole(Enum_Role value) {
		this.role = value;
	}

	public Enum_Cardinality getCardinality() {
		return cardinality;
	}

	public void setCardinality(Enum_Cardinality value) {
		this.cardinality = value;
	}

	public String getKeyField() {
		return keyField;
	}

	public void setKeyField(String value) {
		this.keyField = value;
	}

	/**
	 * Returns the boxed Boolean, which is null when the attribute was absent, so if
	 * (isComposite()) throws NullPointerException in that case.
	 */
	public Boolean isComposite() {
		return composite;
	}

	public void setComposite(Boolean value) {
		this.composite = value;
	}

	public Integer getRelationshipTableId() {
		return relationshipTableId;
	}

	public void setRelationshipTableId(Integer value) {
		this.relationshipTableId = value;
	}

	public String getKeyFieldInRelationshipTable() {
		return keyFieldInRelationshipTable;
	}

	public void setKeyFieldInRelationshipTable(String value) {
		this.keyFieldInRelationshipTable = value;
	}

}
