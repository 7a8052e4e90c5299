/*
 * Carries one tariff entry of the "MTAbgabe_02_21" type: a flag, a unit, an amount, a label and a
 * nested list of tariff lines, all bound by field. Every field is nullable, and the JAXBElement
 * fields also keep a nil element apart from a missing one.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MTAbgabe_02_21", propOrder = {"isVerketteteAbg", "mengeneinheit", "tarifBetrag", "tarifBezeichnung", "tarifZeilen"})
public class MTAbgabe0221 {

    // Boolean rather than boolean, so a missing flag stays null instead of reading as false.
    @XmlElement(name = "IsVerketteteAbg")
    protected Boolean isVerketteteAbg;
    @XmlElementRef(name = "Mengeneinheit", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mengeneinheit;
    @XmlElement(name = "TarifBetrag")
    protected BigDecimal tarifBetrag;
    @XmlElementRef(name = "TarifBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tarifBezeichnung;
    // The list is wrapped twice. The JAXBElement may be null or nil, and only its value holds the
    // ArrayOf container with the actual lines.
    @XmlElementRef(name = "TarifZeilen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbg22TarifZeile0221> tarifZeilen;

    
    // Returns null when the flag was absent. Writing if (isIsVerketteteAbg()) then throws
    // NullPointerException, so use Boolean.TRUE.equals(...).
    public Boolean isIsVerketteteAbg() {
        return isVerketteteAbg;
    }

    
    public void setIsVerketteteAbg(Boolean value) {
        this.isVerketteteAbg = value;
    }

    
    public JAXBElement<String> getMengeneinheit() {
        return mengeneinheit;
    }

    
    public void setMengeneinheit(JAXBElement<String> value) {
        this.mengeneinheit = value;
    }

    
    public BigDecimal getTarifBetrag() {
        return tarifBetrag;
    }

    
    public void setTarifBetrag(BigDecimal value) {
        this.tarifBetrag = value;
    }

    
    public JAXBElement<String> getTarifBezeichnung() {
        return tarifBezeichnung;
    }

    
    public void setTarifBezeichnung(JAXBElement<String> value) {
        this.tarifBezeichnung = value;
    }

    
    // Callers need three steps: check the wrapper for null, check it for isNil(), then call
    // getValue() to reach the list container.
    public JAXBElement<ArrayOfAbg22TarifZeile0221> getTarifZeilen() {
        return tarifZeilen;
    }

    
    public void setTarifZeilen(JAXBElement<ArrayOfAbg22TarifZeile0221> value) {
        this.tarifZeilen = value;
    }

}
