package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of filter categories, with category and filter prefixes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "filter_CATEGORIES" })
@XmlRootElement(name = "FILTER_CATEGORIES")
public class FILTER_CATEGORIES_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;
	// At least one category is expected by the schema, but an empty list still unmarshals.
	@XmlElement(name = "FILTER_CATEGORY", required = true)
	protected List<FILTER_CATEGORY_Config> filter_CATEGORIES = new FixedList<FILTER_CATEGORY_Config>();
	// Optional; getter returns null when unset, unlike filter_Prefix which has a default.
	@XmlAttribute(name = "category_prefix")
	protected String category_Prefix;
	// Optional; null when unset, with no default supplied.
	@XmlAttribute(name = "category_suffix")
	protected String category_Suffix;
	// Optional prefix; when absent, the getter substitutes three spaces.
	@XmlAttribute(name = "filter_prefix")
	protected String filter_Prefix;
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the filter_CATEGORIES property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE>
	 * method for the filter_CATEGORIES property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFILTER_CATEGORIES().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FILTER_CATEGORY_Config }
	 * 
	 * 
	 */
	public List<FILTER_CATEGORY_Config> getFILTER_CATEGORIES() {
		// Lazily recreates the list so the getter never returns null.
		if (filter_CATEGORIES == null) {
			filter_CATEGORIES = new FixedList<FILTER_CATEGORY_Config>();
		}
		// Live list; changes by callers alter this object.
		return this.filter_CATEGORIES;
	}

	/**
	 * Gets the value of the category_Prefix property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCategory_Prefix() {
		return category_Prefix;
	}

	/**
	 * Sets the value of the category_Prefix property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCategory_Prefix(String value) {
		this.category_Prefix = value;
	}

	/**
	 * Gets the value of the category_Suffix property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCategory_Suffix() {
		return category_Suffix;
	}

	/**
	 * Sets the value of the category_Suffix property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCategory_Suffix(String value) {
		this.category_Suffix = value;
	}

	/**
	 * Gets the value of the filter_Prefix property, three spaces if not set.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFilter_Prefix() {
		// Only null triggers the three-space default; an explicitly empty prefix stays empty.
		if (filter_Prefix == null) {
			// Three spaces, e.g. a filter named "Roads" is shown as "   Roads" when this prefix is
			// prepended.
			return "   ";
		} else {
			return filter_Prefix;
		}
	}

	/**
	 * Sets the value of the filter_Prefix property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFilter_Prefix(String value) {
		this.filter_Prefix = value;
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
