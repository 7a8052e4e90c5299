package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAbgabe_01_09 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAbgabe_01_09">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abgabe_01_09" type="{http://www.k-5.at/publicservices/search}Abgabe_01_09" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAbgabe_01_09", propOrder = {
    "abgabe0109"
})
public class ArrayOfAbgabe0109 {

    // Null entries are allowed and written as nil Abgabe_01_09 elements.
    @XmlElement(name = "Abgabe_01_09", nillable = true)
    protected List<Abgabe0109> abgabe0109;

    /**
     * Gets the value of the abgabe0109 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abgabe0109 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAbgabe0109().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abgabe0109 }
     * 
     * 
     */
    public List<Abgabe0109> getAbgabe0109() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (abgabe0109 == null) {
            abgabe0109 = new ArrayList<Abgabe0109>();
        }
        return this.abgabe0109;
    }

}
