package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAbg22TarifZeile_02_21 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAbg22TarifZeile_02_21">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abg22TarifZeile_02_21" type="{http://www.k-5.at/publicservices/search}Abg22TarifZeile_02_21" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAbg22TarifZeile_02_21", propOrder = {
    "abg22TarifZeile0221"
})
public class ArrayOfAbg22TarifZeile0221 {

    // nillable lets the list hold null entries, each marshalled as a nil element. No setter
    // exists, so callers change the list in place.
    @XmlElement(name = "Abg22TarifZeile_02_21", nillable = true)
    protected List<Abg22TarifZeile0221> abg22TarifZeile0221;

    /**
     * Gets the value of the abg22TarifZeile0221 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abg22TarifZeile0221 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAbg22TarifZeile0221().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abg22TarifZeile0221 }
     * 
     * 
     */
    public List<Abg22TarifZeile0221> getAbg22TarifZeile0221() {
        // The list is created on first access, so this getter never returns null. An absent
        // element and an empty array both read as an empty list.
        if (abg22TarifZeile0221 == null) {
            abg22TarifZeile0221 = new ArrayList<Abg22TarifZeile0221>();
        }
        return this.abg22TarifZeile0221;
    }

}
