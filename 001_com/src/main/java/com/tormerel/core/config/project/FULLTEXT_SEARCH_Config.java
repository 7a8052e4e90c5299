package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.UserCryptoAdapter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes the element order of the two child elements on marshalling; renaming a field
 * requires updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "metadata_Baseurl", "metadata_Shortinfo" })
@XmlRootElement(name = "FULLTEXT_SEARCH")
public class FULLTEXT_SEARCH_Config extends LocalizedConfigParameter implements Serializable {
	private static final long serialVersionUID = 44441L;
	
	@XmlElement(name="metadata_baseurl")
	protected Metadata_Baseurl_Config metadata_Baseurl;
	
	@XmlElement(name="metadata_shortinfo")
	protected Metadata_Shortinfo_Config metadata_Shortinfo;
	
	// Required by the schema and held as an untyped value through AnySimpleTypeAdapter, so callers
	// must not assume a String or number.
	@XmlAttribute(name = "id_fts", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Fts;
	
	@XmlAttribute(name = "use")
	protected Boolean use;

	@XmlAttribute(name = "search_operator")
	protected Boolean_Operator_List search_Operator;
	
	@XmlAttribute(name = "fts_guiposition")
	protected Fts_Guiposition_List fts_Guiposition;
	
	@XmlAttribute(name = "show_fts_search")
	protected Boolean show_Fts_Search;
	
	@XmlAttribute(name = "use_controlglow")
	protected Boolean use_Controlglow;
	
	@XmlAttribute(name = "sort_thematic_searches_alphabetically")
	protected Boolean sort_Thematic_Searches_Alphabetically;
	
	// Unlike the other limits, this one has no getter default and may return null.
	@XmlAttribute(name = "max_features_returned")
	protected BigInteger max_Features_Returned;
	
	@XmlAttribute(name = "max_results_to_expand")
	protected BigInteger max_Results_To_Expand;
	
	// Also without a default; null must be handled by callers.
	@XmlAttribute(name = "max_suggestions")
	protected BigInteger max_Suggestions;
	
	@XmlAttribute(name = "max_sugg_objectname_length")
	protected BigInteger max_Sugg_Objectname_Length;
	
	@XmlAttribute(name = "max_sugg_layername_length")
	protected BigInteger max_Sugg_Layername_Length;
	
	@XmlAttribute(name = "apply_layer_visibility")
	protected Boolean apply_Layer_Visibility;
	
	@XmlAttribute(name = "agol_user")
	protected String agol_User;
	
	// Passes through UserCryptoAdapter during XML binding, so the XML form differs from the value
	// held in this field.
	@XmlAttribute(name = "pwd")
	@XmlJavaTypeAdapter(UserCryptoAdapter.class)
	protected String pwd;
	
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Ruft den Wert der metadata_Baseurl-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Metadata_Baseurl_Config }
	 *     
	 */
	public Metadata_Baseurl_Config getMetadata_Baseurl() {
		return metadata_Baseurl;
	}

	/**
	 * Legt den Wert der metadata_Baseurl-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Metadata_Baseurl_Config }
	 *     
	 */
	public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
		this.metadata_Baseurl = value;
	}

	/**
	 * Ruft den Wert der metadata_Shortinfo-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Metadata_Shortinfo_Config }
	 *     
	 */
	public Metadata_Shortinfo_Config getMetadata_Shortinfo() {
		return metadata_Shortinfo;
	}

	/**
	 * Legt den Wert der metadata_Shortinfo-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Metadata_Shortinfo_Config }
	 *     
	 */
	public void setMetadata_Shortinfo(Metadata_Shortinfo_Config value) {
		this.metadata_Shortinfo = value;
	}

	/**
	 * Ruft den Wert der id_Fts-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getId_Fts() {
		return id_Fts;
	}

	/**
	 * Legt den Wert der id_Fts-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setId_Fts(Object value) {
		this.id_Fts = value;
	}

	/**
	 * Ruft den Wert der use-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isUse() {
		// The full-text search is off unless enabled explicitly.
		if (use == null) {
			return false;
		} else {
			return use;
		}
	}

	/**
	 * Legt den Wert der use-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setUse(Boolean value) {
		this.use = value;
	}

	/**
	 * Ruft den Wert der search_Operator-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean_Operator_List }
	 *     
	 */
	public Boolean_Operator_List getSearch_Operator() {
		// Search terms combine with OR by default, matching the filter default.
		if (search_Operator == null) {
			return Boolean_Operator_List.OR;
		} else {
			return search_Operator;
		}
	}

	/**
	 * Legt den Wert der search_Operator-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean_Operator_List }
	 *     
	 */
	public void setSearch_Operator(Boolean_Operator_List value) {
		this.search_Operator = value;
	}

	/**
	 * Ruft den Wert der fts_Guiposition-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Fts_Guiposition_List }
	 *     
	 */
	public Fts_Guiposition_List getFts_Guiposition() {
		// Placed in the toolbar unless configured otherwise.
		if (fts_Guiposition == null) {
			return Fts_Guiposition_List.TOOLBAR;
		} else {
			return fts_Guiposition;
		}
	}

	/**
	 * Legt den Wert der fts_Guiposition-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Fts_Guiposition_List }
	 *     
	 */
	public void setFts_Guiposition(Fts_Guiposition_List value) {
		this.fts_Guiposition = value;
	}

	/**
	 * Ruft den Wert der show_Fts_Search-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isShow_Fts_Search() {
		if (show_Fts_Search == null) {
			return false;
		} else {
			return show_Fts_Search;
		}
	}

	/**
	 * Legt den Wert der show_Fts_Search-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setShow_Fts_Search(Boolean value) {
		this.show_Fts_Search = value;
	}

	/**
	 * Ruft den Wert der use_Controlglow-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isUse_Controlglow() {
		// Defaults to true, unlike most boolean flags here, which default to false.
		if (use_Controlglow == null) {
			return true;
		} else {
			return use_Controlglow;
		}
	}

	/**
	 * Legt den Wert der use_Controlglow-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setUse_Controlglow(Boolean value) {
		this.use_Controlglow = value;
	}

	/**
	 * Ruft den Wert der sort_Thematic_Searches_Alphabetically-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isSort_Thematic_Searches_Alphabetically() {
		// Sorting is on unless explicitly disabled.
		if (sort_Thematic_Searches_Alphabetically == null) {
			return true;
		} else {
			return sort_Thematic_Searches_Alphabetically;
		}
	}

	/**
	 * Legt den Wert der sort_Thematic_Searches_Alphabetically-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setSort_Thematic_Searches_Alphabetically(Boolean value) {
		this.sort_Thematic_Searches_Alphabetically = value;
	}

	/**
	 * Ruft den Wert der max_Features_Returned-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMax_Features_Returned() {
		return max_Features_Returned;
	}

	/**
	 * Legt den Wert der max_Features_Returned-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMax_Features_Returned(BigInteger value) {
		this.max_Features_Returned = value;
	}

	/**
	 * Ruft den Wert der max_Results_To_Expand-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMax_Results_To_Expand() {
		// Defaults to 40 when absent; a fresh BigInteger is returned each call.
		if (max_Results_To_Expand == null) {
			return new BigInteger("40");
		} else {
			return max_Results_To_Expand;
		}
	}

	/**
	 * Legt den Wert der max_Results_To_Expand-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMax_Results_To_Expand(BigInteger value) {
		this.max_Results_To_Expand = value;
	}

	/**
	 * Ruft den Wert der max_Suggestions-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMax_Suggestions() {
		return max_Suggestions;
	}

	/**
	 * Legt den Wert der max_Suggestions-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMax_Suggestions(BigInteger value) {
		this.max_Suggestions = value;
	}

	/**
	 * Ruft den Wert der max_Sugg_Objectname_Length-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMax_Sugg_Objectname_Length() {
		// Default object name length is 50 when absent.
		if (max_Sugg_Objectname_Length == null) {
			return new BigInteger("50");
		} else {
			return max_Sugg_Objectname_Length;
		}
	}

	/**
	 * Legt den Wert der max_Sugg_Objectname_Length-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMax_Sugg_Objectname_Length(BigInteger value) {
		this.max_Sugg_Objectname_Length = value;
	}

	/**
	 * Ruft den Wert der max_Sugg_Layername_Length-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMax_Sugg_Layername_Length() {
		// Default layer name length is 15, shorter than the object name default of 50.
		if (max_Sugg_Layername_Length == null) {
			return new BigInteger("15");
		} else {
			return max_Sugg_Layername_Length;
		}
	}

	/**
	 * Legt den Wert der max_Sugg_Layername_Length-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMax_Sugg_Layername_Length(BigInteger value) {
		this.max_Sugg_Layername_Length = value;
	}

	/**
	 * Ruft den Wert der apply_Layer_Visibility-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isApply_Layer_Visibility() {
		if (apply_Layer_Visibility == null) {
			return false;
		} else {
			return apply_Layer_Visibility;
		}
	}

	/**
	 * Legt den Wert der apply_Layer_Visibility-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setApply_Layer_Visibility(Boolean value) {
		this.apply_Layer_Visibility = value;
	}

	/**
	 * Ruft den Wert der agol_User-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAgol_User() {
		return agol_User;
	}

	/**
	 * Legt den Wert der agol_User-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAgol_User(String value) {
		this.agol_User = value;
	}

	/**
	 * Ruft den Wert der pwd-Eigenschaft ab.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPwd() {
		// Returns the value as held after adapter conversion, not the XML text.
		return pwd;
	}

	/**
	 * Legt den Wert der pwd-Eigenschaft fest.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPwd(String value) {
		this.pwd = value;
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
