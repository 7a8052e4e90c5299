package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAbgabe_03_01 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAbgabe_03_01">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abgabe_03_01" type="{http://www.k-5.at/publicservices/search}Abgabe_03_01" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAbgabe_03_01", propOrder = {
    "abgabe0301"
})
public class ArrayOfAbgabe0301 {

    // Null entries are allowed and written as nil Abgabe_03_01 elements.
    @XmlElement(name = "Abgabe_03_01", nillable = true)
    protected List<Abgabe0301> abgabe0301;

    /**
     * Gets the value of the abgabe0301 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abgabe0301 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAbgabe0301().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abgabe0301 }
     * 
     * 
     */
    public List<Abgabe0301> getAbgabe0301() {
        // Lazy creation means the result is never null. Changes to it change this object.
        if (abgabe0301 == null) {
            abgabe0301 = new ArrayList<Abgabe0301>();
        }
        return this.abgabe0301;
    }

}
