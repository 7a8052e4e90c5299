/*
 * Binds one "MuellKuebel_03_01" entry: a day-number string and a validity range made of two
 * optional XML dates. Each is wrapped in JAXBElement, so absent and nil stay distinct.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MuellKuebel_03_01", propOrder = {"tagNummer", "wirksamAb", "wirksamBis"})
public class MuellKuebel0301 {

    // TagNummer is kept as a String, not a number. Any parsing, and handling of parse errors, is
    // left to the caller.
    @XmlElementRef(name = "TagNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tagNummer;
    // XMLGregorianCalendar keeps the date as it appeared in the XML, including an undefined time
    // zone. toGregorianCalendar() fills undefined parts with defaults, such as the default time
    // zone.
    @XmlElementRef(name = "WirksamAb", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> wirksamAb;
    // Nothing here checks that WirksamBis does not precede WirksamAb, and either end of the range
    // can be missing.
    @XmlElementRef(name = "WirksamBis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> wirksamBis;

    
    public JAXBElement<String> getTagNummer() {
        return tagNummer;
    }

    
    public void setTagNummer(JAXBElement<String> value) {
        this.tagNummer = value;
    }

    
    public JAXBElement<XMLGregorianCalendar> getWirksamAb() {
        return wirksamAb;
    }

    
    public void setWirksamAb(JAXBElement<XMLGregorianCalendar> value) {
        this.wirksamAb = value;
    }

    
    public JAXBElement<XMLGregorianCalendar> getWirksamBis() {
        return wirksamBis;
    }

    
    public void setWirksamBis(JAXBElement<XMLGregorianCalendar> value) {
        this.wirksamBis = value;
    }

}
