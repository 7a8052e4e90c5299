/*
 * Result of the 02_24 Vorhaben search. It has the same shape as the 02_12 result but holds
 * ArrayOfVorhaben0224, so the two result types cannot be swapped for each other.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindVorhabenByKriterienResp_02_24", propOrder = {
    "vorhaben"
})
public class FindVorhabenByKriterienResp0224 extends FindByKriterienRespBase
{

    // The element name is the same as in the 02_12 result. The enclosing XML type decides which
    // list type JAXB builds.
    @XmlElementRef(name = "Vorhaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfVorhaben0224> vorhaben;

    public JAXBElement<ArrayOfVorhaben0224> getVorhaben()
    {
        return vorhaben;
    }

    public void setVorhaben( JAXBElement<ArrayOfVorhaben0224> value )
    {
        this.vorhaben = value;
    }
}
