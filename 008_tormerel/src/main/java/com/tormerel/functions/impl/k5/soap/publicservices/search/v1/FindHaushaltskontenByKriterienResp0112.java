/*
 * Has the same shape as the other FindHaushaltskonten responses but binds schema type
 * FindHaushaltskontenByKriterienResp_01_12. Its single list is typed ArrayOfHaushaltskonto0112,
 * and the base-class elements are marshalled before it.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienResp_01_12", propOrder = {
    "haushaltskonten"
})
public class FindHaushaltskontenByKriterienResp0112
    extends FindByKriterienRespBase
{

    // Code reading the response must handle both a null field and a nil element before using
    // getValue on the wrapped ArrayOfHaushaltskonto0112.
    @XmlElementRef(name = "Haushaltskonten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfHaushaltskonto0112> haushaltskonten;

    /**
     * Ruft den Wert der haushaltskonten-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<ArrayOfHaushaltskonto0112> getHaushaltskonten() {
        return haushaltskonten;
    }

    /**
     * Legt den Wert der haushaltskonten-Eigenschaft fest.
     *
     *
     */
    public void setHaushaltskonten(JAXBElement<ArrayOfHaushaltskonto0112> value) {
        this.haushaltskonten = value;
    }

}
