package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the BEVKontoResponse root element; with field access, JAXB binds fields directly and the
 * getter and setter play no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "bevKontoResult" })
@XmlRootElement(name = "BEVKontoResponse")
public class BEVKontoResponse {

    // The name maps the capitalised XML element onto a lower-case Java field, so renaming the
    // field does not change the wire format.
    @XmlElement(name = "BEVKontoResult", required = true)
    protected BEVKontoRes bevKontoResult;

    /**
     * Gets the value of the bevKontoResult property.
     * 
     * @return possible object is
     *         {@link BEVKontoRes }
     *         
     */
    public BEVKontoRes getBEVKontoResult() {
        return bevKontoResult;
    }

    /**
     * Sets the value of the bevKontoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link BEVKontoRes }
     *     
     */
    public void setBEVKontoResult(BEVKontoRes value) {
        this.bevKontoResult = value;
    }

}
