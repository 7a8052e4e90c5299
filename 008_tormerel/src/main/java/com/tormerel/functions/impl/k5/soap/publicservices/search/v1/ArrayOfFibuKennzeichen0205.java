package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfFibuKennzeichen_02_05 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfFibuKennzeichen_02_05">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FibuKennzeichen_02_05" type="{http://www.k-5.at/publicservices/search}FibuKennzeichen_02_05" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFibuKennzeichen_02_05", propOrder = {
    "fibuKennzeichen0205"
})
public class ArrayOfFibuKennzeichen0205 {

    // nillable lets the list hold null entries, each marshalled as a nil element. No setter
    // exists, so callers change the list in place.
    @XmlElement(name = "FibuKennzeichen_02_05", nillable = true)
    protected List<FibuKennzeichen0205> fibuKennzeichen0205;

    /**
     * Gets the value of the fibuKennzeichen0205 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fibuKennzeichen0205 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFibuKennzeichen0205().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FibuKennzeichen0205 }
     * 
     * 
     */
    public List<FibuKennzeichen0205> getFibuKennzeichen0205() {
        // The list is created on first access, so this getter never returns null. An absent
        // element and an empty array both read as an empty list.
        if (fibuKennzeichen0205 == null) {
            fibuKennzeichen0205 = new ArrayList<FibuKennzeichen0205>();
        }
        return this.fibuKennzeichen0205;
    }

}
