/*
 * Adds only the Abgaben list, typed ArrayOfAbgabe0109, to SteuerobjektBase0109. The list is
 * wrapped in a JAXBElement, so an absent element stays null. propOrder names abgaben alone because
 * JAXB writes the base type's elements before those of an extending type.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_01_09", propOrder = {"abgaben"})
public class Steuerobjekt0109 extends SteuerobjektBase0109 {

    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe0109> abgaben;

    public JAXBElement<ArrayOfAbgabe0109> getAbgaben() {
        return abgaben;
    }

    public void setAbgaben(JAXBElement<ArrayOfAbgabe0109> value) {
        this.abgaben = value;
    }

}
