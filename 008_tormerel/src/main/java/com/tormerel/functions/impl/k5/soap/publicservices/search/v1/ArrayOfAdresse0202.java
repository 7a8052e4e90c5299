package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfAdresse_02_02 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfAdresse_02_02">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Adresse_02_02" type="{http://www.k-5.at/publicservices/search}Adresse_02_02" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAdresse_02_02", propOrder = {
    "adresse0202"
})
public class ArrayOfAdresse0202 {

    // Null entries are allowed and written as nil Adresse_02_02 elements.
    @XmlElement(name = "Adresse_02_02", nillable = true)
    protected List<Adresse0202> adresse0202;

    /**
     * Gets the value of the adresse0202 property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adresse0202 property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAdresse0202().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Adresse0202 }
     * 
     * 
     */
    public List<Adresse0202> getAdresse0202() {
        // Lazy creation means the result is never null. Changes to it change this object.
        if (adresse0202 == null) {
            adresse0202 = new ArrayList<Adresse0202>();
        }
        return this.adresse0202;
    }

}
