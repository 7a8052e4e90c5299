package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAdresse_01_09 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAdresse_01_09">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Adresse_01_09" type="{http://www.k-5.at/publicservices/search}Adresse_01_09" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAdresse_01_09", propOrder = {
    "adresse0109"
})
public class ArrayOfAdresse0109 {

    // Null entries are allowed and written as nil Adresse_01_09 elements.
    @XmlElement(name = "Adresse_01_09", nillable = true)
    protected List<Adresse0109> adresse0109;

    /**
     * Gets the value of the adresse0109 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adresse0109 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAdresse0109().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Adresse0109 }
     * 
     * 
     */
    public List<Adresse0109> getAdresse0109() {
        // Lazy creation means the result is never null. Changes to it change this object.
        if (adresse0109 == null) {
            adresse0109 = new ArrayList<Adresse0109>();
        }
        return this.adresse0109;
    }

}
