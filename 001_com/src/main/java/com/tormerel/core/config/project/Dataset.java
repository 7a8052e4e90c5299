package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataset", propOrder = { "query", "key_TARGET", "table_Name" })
@XmlSeeAlso({
		FEATURE_TYPE_Config.class,
		TABLE_Config.class
})
public abstract class Dataset extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlElement(name = "QUERY", required = true)
	protected QUERY_Config query;

	@XmlElement(name = "KEY_TARGET")
	protected Key_Target key_TARGET;

	@XmlElement(name = "table_name", required = true)
	protected Table_Name_Config table_Name;

	@XmlAttribute(name = "technical_name", required = true)
	protected String technical_Name;

	// The adapter means id_Table may hold any simple-typed value, so it is kept as Object.
	@XmlAttribute(name = "id_table", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Table;

	@XmlAttribute(name = "can_query")
	protected Boolean can_Query;

	@XmlAttribute(name = "show_null_values")
	protected Boolean show_Null_Values;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the query property.
	 * 
	 * @return
	 *         possible object is {@link QUERY_Config }
	 * 
	 */
	public QUERY_Config getQUERY() {
		return query;
	}

	/**
	 * Sets the value of the query property.
	 * 
	 * @param value
	 *            allowed object is {@link QUERY_Config }
	 * 
	 */
	public void setQUERY(QUERY_Config value) {
		this.query = value;
	}

	/**
	 * Gets the value of the keyTARGET property.
	 * 
	 * @return
	 *         possible object is {@link Key_Target }
	 * 
	 */
	public Key_Target getKEY_TARGET() {
		return key_TARGET;
	}

	/**
	 * Sets the value of the keyTARGET property.
	 * 
	 * @param value
	 *            allowed object is {@link Key_Target }
	 * 
	 */
	public void setKEY_TARGET(Key_Target value) {
		this.key_TARGET = value;
	}

	/**
	 * Gets the value of the tableName property.
	 * 
	 * @return
	 *         possible object is {@link Table_Name_Config }
	 * 
	 */
	public Table_Name_Config getTable_Name() {
		return table_Name;
	}

	/**
	 * Sets the value of the tableName property.
	 * 
	 * @param value
	 *            allowed object is {@link Table_Name_Config }
	 * 
	 */
	public void setTable_Name(Table_Name_Config value) {
		this.table_Name = value;
	}

	/**
	 * Gets the value of the technicalName property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getTechnical_Name() {
		return technical_Name;
	}

	/**
	 * Sets the value of the technicalName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTechnical_Name(String value) {
		this.technical_Name = value;
	}

	/**
	 * Gets the value of the idTable property.
	 * 
	 * @return
	 *         possible object is {@link Object }
	 * 
	 */
	public Object getId_Table() {
		return id_Table;
	}

	/**
	 * Sets the value of the idTable property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setId_Table(Object value) {
		this.id_Table = value;
	}

	/**
	 * Gets the value of the canQuery property.
	 * 
	 * @return
	 *         possible object is {@link Boolean }
	 * 
	 */
	public boolean isCan_Query() {
		// An absent can_query attribute means the dataset can be queried.
		if (can_Query == null) {
			return true;
		} else {
			return can_Query;
		}
	}

	/**
	 * Sets the value of the canQuery property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setCan_Query(Boolean value) {
		this.can_Query = value;
	}

	/**
	 * Gets the value of the showNullValues property.
	 * 
	 * @return
	 *         possible object is {@link Boolean }
	 * 
	 */
	public Boolean isShow_Null_Values() {
		// Unlike the other Boolean getters, this one returns the raw wrapper, so null means "not
		// configured". Callers must handle null before unboxing it.
		return show_Null_Values;
	}

	/**
	 * Sets the value of the showNullValues property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShow_Null_Values(Boolean value) {
		this.show_Null_Values = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return
	 *         possible object is {@link Long }
	 * 
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
