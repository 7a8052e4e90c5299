package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAbgabe complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAbgabe">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abgabe" type="{http://www.k-5.at/publicservices/search}Abgabe" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAbgabe", propOrder = {
    "abgabe"
})
public class ArrayOfAbgabe {

    // Entries may be null, which marshals as nil Abgabe elements. Subtype instances may also sit
    // in this list.
    @XmlElement(name = "Abgabe", nillable = true)
    protected List<Abgabe> abgabe;

    /**
     * Gets the value of the abgabe property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abgabe property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAbgabe().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abgabe }
     * 
     * 
     */
    public List<Abgabe> getAbgabe() {
        // Created lazily, so callers never see null. Zero elements yield an empty list.
        if (abgabe == null) {
            abgabe = new ArrayList<Abgabe>();
        }
        return this.abgabe;
    }

}
