package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAbgabe1 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAbgabe1">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abgabe1" type="{http://www.k-5.at/publicservices/search}Abgabe1" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAbgabe1", propOrder = {
    "abgabe1"
})
public class ArrayOfAbgabe1 {

    // Null entries are allowed and marshalled as nil Abgabe1 elements.
    @XmlElement(name = "Abgabe1", nillable = true)
    protected List<Abgabe1> abgabe1;

    /**
     * Gets the value of the abgabe1 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abgabe1 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAbgabe1().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abgabe1 }
     * 
     * 
     */
    public List<Abgabe1> getAbgabe1() {
        // Created on first access, so the result is never null and is the live list.
        if (abgabe1 == null) {
            abgabe1 = new ArrayList<Abgabe1>();
        }
        return this.abgabe1;
    }

}
