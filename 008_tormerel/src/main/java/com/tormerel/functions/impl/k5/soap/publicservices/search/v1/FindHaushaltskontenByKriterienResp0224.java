/*
 * Binds schema type FindHaushaltskontenByKriterienResp_02_24. It holds, after the base-class
 * elements, one optional Haushaltskonten element typed ArrayOfHaushaltskonto0224, matching the
 * field layout of the other response versions.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienResp_02_24", propOrder = {
    "haushaltskonten"
})

public class FindHaushaltskontenByKriterienResp0224
    extends FindByKriterienRespBase
{

    // Null here means no Haushaltskonten element at all, while a nil JAXBElement marks a present
    // but nil element, so callers must test both before reading the list.
    @XmlElementRef(name = "Haushaltskonten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfHaushaltskonto0224> haushaltskonten;

    /**
     * Ruft den Wert der haushaltskonten-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<ArrayOfHaushaltskonto0224> getHaushaltskonten() {
        return haushaltskonten;
    }

    /**
     * Legt den Wert der haushaltskonten-Eigenschaft fest.
     *
     *
     */
    public void setHaushaltskonten(JAXBElement<ArrayOfHaushaltskonto0224> value) {
        this.haushaltskonten = value;
    }

}
