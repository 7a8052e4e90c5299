package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAbgabe_02_21 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAbgabe_02_21">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abgabe_02_21" type="{http://www.k-5.at/publicservices/search}Abgabe_02_21" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAbgabe_02_21", propOrder = {
    "abgabe0221"
})
public class ArrayOfAbgabe0221 {

    // Null entries are allowed and written as nil Abgabe_02_21 elements.
    @XmlElement(name = "Abgabe_02_21", nillable = true)
    protected List<Abgabe0221> abgabe0221;

    /**
     * Gets the value of the abgabe0221 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abgabe0221 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAbgabe0221().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abgabe0221 }
     * 
     * 
     */
    public List<Abgabe0221> getAbgabe0221() {
        // Lazy creation means the result is never null. Changes to it change this object.
        if (abgabe0221 == null) {
            abgabe0221 = new ArrayList<Abgabe0221>();
        }
        return this.abgabe0221;
    }

}
