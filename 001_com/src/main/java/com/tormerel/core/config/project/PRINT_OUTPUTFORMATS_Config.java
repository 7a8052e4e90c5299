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
 * Wraps zero or more PRINT_OUTPUTFORMAT entries. Unlike generic elements, the list is not marked
 * required, so it may be empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "print_OUTPUTFORMATS"
})
@XmlRootElement(name = "PRINT_OUTPUTFORMATS")
public class PRINT_OUTPUTFORMATS_Config
        extends LocalizedConfigParameter
    implements Serializable{

	private static final long serialVersionUID = 44441L;
	// The field is initialised with a FixedList so that JAXB fills that list type.
	@XmlElement(name = "PRINT_OUTPUTFORMAT")
    protected List<PRINT_OUTPUTFORMAT_Config> print_OUTPUTFORMATS = new FixedList<PRINT_OUTPUTFORMAT_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the print_OUTPUTFORMATS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the print_OUTPUTFORMATS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPRINT_OUTPUTFORMATS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PRINT_OUTPUTFORMAT_Config }
     * 
     * 
     */
    public List<PRINT_OUTPUTFORMAT_Config> getPRINT_OUTPUTFORMATS() {
        // A null field is replaced by a new empty FixedList, so callers always get a list they can
        // change.
        if (print_OUTPUTFORMATS == null) {
            print_OUTPUTFORMATS = new FixedList<PRINT_OUTPUTFORMAT_Config>();
        }
        return this.print_OUTPUTFORMATS;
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
