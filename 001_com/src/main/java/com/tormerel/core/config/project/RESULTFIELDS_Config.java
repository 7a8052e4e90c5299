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
 * Anonymous type bound through the RESULTFIELDS root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resultfields" })
@XmlRootElement(name = "RESULTFIELDS")
public class RESULTFIELDS_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
    @XmlElement(name = "RESULTFIELD", required = true)
    protected List<RESULTFIELD_Config> resultfields = new FixedList<RESULTFIELD_Config>();
    // Unlike the other optional attributes in this class, the sort order has no default and reads
    // as null when absent.
    @XmlAttribute(name = "sortorder")
    protected Sortorder_List sortorder;
    @XmlAttribute(name = "concatenator")
    protected String concatenator;
    @XmlAttribute(name = "show_all_fields")
    protected Boolean show_All_Fields;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the resultfields property.
     */
    public List<RESULTFIELD_Config> getRESULTFIELDS() {
        // Recreates the list if null, so callers can always add result fields.
        if (resultfields == null) {
            resultfields = new FixedList<RESULTFIELD_Config>();
        }
        return this.resultfields;
    }

    /**
     * Gets the value of the sortorder property.
     */
    public Sortorder_List getSortorder() {
        return sortorder;
    }

    /**
     * Sets the value of the sortorder property.
     */
    public void setSortorder(Sortorder_List value) {
        this.sortorder = value;
    }

    /**
     * Gets the value of the concatenator property.
     */
    public String getConcatenator() {
        // Absent means a comma followed by a space, for example "a, b"; an explicit empty string
        // is returned as is and joins with no separator.
        if(concatenator == null){
        	return ", ";
        }
		return concatenator;
    }

    /**
     * Sets the value of the concatenator property.
     */
    public void setConcatenator(String value) {
        this.concatenator = value;
    }

    public boolean isShow_All_Fields() {
    	// Absent means false, so only the listed result fields are shown unless show_all_fields is
    	// set to true.
    	if(show_All_Fields == null){
    		return false;
    	}
		return show_All_Fields;
	}

	public void setShow_All_Fields(Boolean show_All_Fields) {
		this.show_All_Fields = show_All_Fields;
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
