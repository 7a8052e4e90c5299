package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A single filter category with its alias.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "filter_Category_Alias" })
@XmlRootElement(name = "FILTER_CATEGORY")
public class FILTER_CATEGORY_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Required child element holding the category alias; null if absent since no validation runs.
	@XmlElement(name = "filter_category_alias", required = true)
	protected Filter_Category_Alias_Config filter_Category_Alias;
	// Category id that FILTER elements point to through ref_filter_category.
	@XmlAttribute(name = "id_filter_category", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Filter_Category;
	// Optional row identifier, null when absent.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the filter_Category_Alias property.
	 * 
	 * @return possible object is {@link Filter_Category_Alias_Config }
	 * 
	 */
	public Filter_Category_Alias_Config getFilter_Category_Alias() {
		// Returned as stored, possibly null.
		return filter_Category_Alias;
	}

	/**
	 * Sets the value of the filter_Category_Alias property.
	 * 
	 * @param value
	 *            allowed object is {@link Filter_Category_Alias_Config }
	 * 
	 */
	public void setFilter_Category_Alias(
			Filter_Category_Alias_Config value) {
		this.filter_Category_Alias = value;
	}

	/**
	 * Gets the value of the id_Filter_Category property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getId_Filter_Category() {
		// Adapted simple value; match against ref_Filter_Category by value, not type.
		return id_Filter_Category;
	}

	/**
	 * Sets the value of the id_Filter_Category property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setId_Filter_Category(Object value) {
		this.id_Filter_Category = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return possible object is {@link Long }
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
