/*
 * Binds the schema type FindHaushaltskontenByKriterienResp, which adds one optional
 * Haushaltskonten element holding an ArrayOfHaushaltsKonto. JAXB writes this element after
 * whatever FindByKriterienRespBase maps and accesses the field directly.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienResp", propOrder = {
    "haushaltskonten"
})
public class FindHaushaltskontenByKriterienResp
    extends FindByKriterienRespBase
{

    // Null means the Haushaltskonten element was absent. A nil JAXBElement means the element was
    // present but empty, so getValue can return null even when this field is set.
    @XmlElementRef(name = "Haushaltskonten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfHaushaltsKonto> haushaltskonten;

    /**
     * Ruft den Wert der haushaltskonten-Eigenschaft ab.
     *
     *
     */
    public JAXBElement<ArrayOfHaushaltsKonto> getHaushaltskonten() {
        return haushaltskonten;
    }

    /**
     * Legt den Wert der haushaltskonten-Eigenschaft fest.
     *
     *
     */
    public void setHaushaltskonten(JAXBElement<ArrayOfHaushaltsKonto> value) {
        this.haushaltskonten = value;
    }

}
