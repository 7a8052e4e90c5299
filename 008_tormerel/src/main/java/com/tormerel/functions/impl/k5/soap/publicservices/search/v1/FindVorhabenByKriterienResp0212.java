/*
 * Result of the 02_12 Vorhaben search. It adds the list of found Vorhaben after the elements
 * inherited from FindByKriterienRespBase.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindVorhabenByKriterienResp_02_12", propOrder = {
    "vorhaben"
})
public class FindVorhabenByKriterienResp0212 extends FindByKriterienRespBase
{

    // Because the list is wrapped in a JAXBElement, absent, nil and empty lists are three separate
    // cases here.
    @XmlElementRef(name = "Vorhaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfVorhaben0212> vorhaben;

    public JAXBElement<ArrayOfVorhaben0212> getVorhaben()
    {
        return vorhaben;
    }

    public void setVorhaben( JAXBElement<ArrayOfVorhaben0212> value )
    {
        this.vorhaben = value;
    }
}
