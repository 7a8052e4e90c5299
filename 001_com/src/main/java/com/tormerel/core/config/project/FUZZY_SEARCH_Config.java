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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "synonyms" })
@XmlRootElement(name = "FUZZY_SEARCH")
public class FUZZY_SEARCH_Config extends LocalizedConfigParameter implements Serializable {
	private static final long serialVersionUID = 44441L;
	
	// No required flag, so a FUZZY_SEARCH element may carry no SYNONYMS at all.
	@XmlElement(name="SYNONYMS")
	protected List<SYNONYMS_Config> synonyms = new FixedList<SYNONYMS_Config>();
	
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the synonyms property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the synonyms property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getSYNONYMS().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SYNONYMS_Config }
	 * 
	 */
	public List<SYNONYMS_Config> getSYNONYMS() {
		// Lazily recreates the list if null, so the returned reference is always non-null and
		// live.
		if (synonyms == null)
			synonyms = new FixedList<SYNONYMS_Config>();
		return synonyms;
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
