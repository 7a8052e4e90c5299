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
 * Wraps the required list of PRINT_GENERIC_ELEMENT entries. JAXB fills the list through the field,
 * which is why there is no setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "print_GENERIC_ELEMENTS"
})
@XmlRootElement(name = "PRINT_GENERIC_ELEMENTS")
public class PRINT_GENERIC_ELEMENTS_Config
        extends LocalizedConfigParameter
    implements Serializable{

	private static final long serialVersionUID = 44441L;
	// The list starts as a FixedList, so JAXB adds to this instance rather than making its own
	// list type.
	@XmlElement(name = "PRINT_GENERIC_ELEMENT", required = true)
    protected List<PRINT_GENERIC_ELEMENT_Config> print_GENERIC_ELEMENTS = new FixedList<PRINT_GENERIC_ELEMENT_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the print_GENERIC_ELEMENTS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the print_GENERIC_ELEMENTS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPRINT_GENERIC_ELEMENTS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PRINT_GENERIC_ELEMENT_Config }
     * 
     * 
     */
    public List<PRINT_GENERIC_ELEMENT_Config> getPRINT_GENERIC_ELEMENTS() {
        // After a null is written to the field, the list is recreated lazily. Callers therefore
        // never get null, but a replaced list loses any earlier reference.
        if (print_GENERIC_ELEMENTS == null) {
            print_GENERIC_ELEMENTS = new FixedList<PRINT_GENERIC_ELEMENT_Config>();
        }
        return this.print_GENERIC_ELEMENTS;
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
