package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAdresse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAdresse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Adresse" type="{http://www.k-5.at/publicservices/search}Adresse" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAdresse", propOrder = {
    "adresse"
})
public class ArrayOfAdresse {

    // Null entries are allowed and marshalled as nil Adresse elements. Subtype addresses may sit
    // here too.
    @XmlElement(name = "Adresse", nillable = true)
    protected List<Adresse> adresse;

    /**
     * Gets the value of the adresse property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adresse property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAdresse().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Adresse }
     * 
     * 
     */
    public List<Adresse> getAdresse() {
        // Created on first access, so the result is never null and is the live list.
        if (adresse == null) {
            adresse = new ArrayList<Adresse>();
        }
        return this.adresse;
    }

}
