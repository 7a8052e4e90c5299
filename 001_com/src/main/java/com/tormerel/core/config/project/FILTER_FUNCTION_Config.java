package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Korrekte Benutzung Filter, interne Filterlogik etc
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "filters" })
@XmlRootElement(name = "FILTER_FUNCTION")
public class FILTER_FUNCTION_Config extends LocalizedConfigParameter implements Serializable {
	// All config classes share this serial version; changing it breaks reading previously
	// serialized instances.
	private static final long serialVersionUID = 44441L;
	
	// Marked required in the schema, but an empty list still marshals as no FILTER elements at
	// all.
	@XmlElement(name="FILTER", required=true)
	protected List<FILTER_Config> filters = new FixedList<FILTER_Config>();

	@XmlAttribute(name = "auto_update_map")
	protected Boolean auto_Update_Map;
	
	@XmlAttribute(name = "auto_update_timeout")
	protected BigInteger auto_Update_Timeout;
	
	// The getters below substitute defaults when an attribute is absent, so unmarshalled nulls
	// never reach callers of the getters.
	@XmlAttribute(name = "operator_with_another_filter")
	protected Boolean_Operator_List operator_With_Another_Filter;
	
	@XmlAttribute(name = "operator_with_search")
	protected On_Off_List operator_With_Search;
	
	@XmlAttribute(name = "operator_with_spatial_selection")
	protected On_Off_List operator_With_Spatial_Selection;

	@XmlAttribute(name = "operator_with_editing")
	protected On_Off_List operator_With_Editing;

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 *
	 * @return
	 *     possible object is
	 *    {@link com.tormerel.core.util.FixedList}
	 */
	public List<FILTER_Config> getFILTERS() {
		// Guards against deserialization or reflection leaving the field null; callers always get
		// a live list they may modify.
		if (filters == null)
			filters = new FixedList<>();
		return filters;
	}

	/**
	 * Ruft den Wert der auto_Update_Map-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isAuto_Update_Map() {
		// An absent attribute means the map is not auto-updated.
		if (auto_Update_Map == null) {
			return false;
		} else {
			return auto_Update_Map;
		}
	}

	/**
	 * Legt den Wert der auto_Update_Map-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setAuto_Update_Map(Boolean value) {
		this.auto_Update_Map = value;
	}

	/**
	 * Ruft den Wert der auto_Update_Timeout-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getAuto_Update_Timeout() {
		// An absent timeout defaults to 500; a new instance is built on each call, so callers may
		// not rely on identity.
		if (auto_Update_Timeout == null) {
			return new BigInteger("500");
		} else {
			return auto_Update_Timeout;
		}
	}

	/**
	 * Legt den Wert der auto_Update_Timeout-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setAuto_Update_Timeout(BigInteger value) {
		this.auto_Update_Timeout = value;
	}

	/**
	 * Ruft den Wert der operator_With_Another_Filter-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean_Operator_List }
	 *     
	 */
	public Boolean_Operator_List getOperator_With_Another_Filter() {
		// Filters combine with OR unless the attribute says otherwise.
		if (operator_With_Another_Filter == null) {
			return Boolean_Operator_List.OR;
		} else {
			return operator_With_Another_Filter;
		}
	}

	/**
	 * Legt den Wert der operator_With_Another_Filter-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean_Operator_List }
	 *     
	 */
	public void setOperator_With_Another_Filter(Boolean_Operator_List value) {
		this.operator_With_Another_Filter = value;
	}

	/**
	 * Ruft den Wert der operator_With_Search-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link On_Off_List }
	 *     
	 */
	public On_Off_List getOperator_With_Search() {
		// Search, spatial selection and editing all default to ON when the attribute is absent.
		if (operator_With_Search == null) {
			return On_Off_List.ON;
		} else {
			return operator_With_Search;
		}
	}

	/**
	 * Legt den Wert der operator_With_Search-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link On_Off_List }
	 *     
	 */
	public void setOperator_With_Search(On_Off_List value) {
		this.operator_With_Search = value;
	}

	/**
	 * Ruft den Wert der operator_With_Spatial_Selection-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link On_Off_List }
	 *     
	 */
	public On_Off_List getOperator_With_Spatial_Selection() {
		if (operator_With_Spatial_Selection == null) {
			return On_Off_List.ON;
		} else {
			return operator_With_Spatial_Selection;
		}
	}

	/**
	 * Legt den Wert der operator_With_Spatial_Selection-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link On_Off_List }
	 *     
	 */
	public void setOperator_With_Spatial_Selection(On_Off_List value) {
		this.operator_With_Spatial_Selection = value;
	}

	/**
	 * Ruft den Wert der operator_With_Editing-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link On_Off_List }
	 *     
	 */
	public On_Off_List getOperator_With_Editing() {
		if (operator_With_Editing == null) {
			return On_Off_List.ON;
		} else {
			return operator_With_Editing;
		}
	}

	/**
	 * Legt den Wert der operator_With_Editing-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link On_Off_List }
	 *     
	 */
	public void setOperator_With_Editing(On_Off_List value) {
		this.operator_With_Editing = value;
	}

	/**
	 * Ruft den Wert der rowID-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getRowID() {
		// No default; null means no row id was assigned.
		return rowID;
	}

	/**
	 * Legt den Wert der rowID-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
