/*
 * Same shape as Steuerobjekt0109 and extends the same base, but its Abgaben element binds to
 * ArrayOfAbgabe0112. The base type's elements are written first, then Abgaben, and a null field
 * leaves Abgaben out.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_01_12", propOrder = {"abgaben"})
public class Steuerobjekt0112 extends SteuerobjektBase0109 {

    @XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfAbgabe0112> abgaben;

    public JAXBElement<ArrayOfAbgabe0112> getAbgaben() {
        return abgaben;
    }

    public void setAbgaben(JAXBElement<ArrayOfAbgabe0112> value) {
        this.abgaben = value;
    }

}
