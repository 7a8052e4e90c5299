/*
 * Top-level response wrapper for the 02_12 Vorhaben search, carrying one optional result of type
 * FindVorhabenByKriterienResp0212.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findVorhabenByKriterien0212Result"
})
@XmlRootElement(name = "FindVorhabenByKriterien_02_12Response")
public class FindVorhabenByKriterien0212Response
{

    // After unmarshalling, a null field means the result element was missing. A present element
    // arrives as a JAXBElement whose getValue() holds the result, or returns null when the element
    // was sent nil.
    @XmlElementRef(name = "FindVorhabenByKriterien_02_12Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVorhabenByKriterienResp0212> findVorhabenByKriterien0212Result;

    public JAXBElement<FindVorhabenByKriterienResp0212> getFindVorhabenByKriterien0212Result()
    {
        return findVorhabenByKriterien0212Result;
    }

    public void setFindVorhabenByKriterien0212Result( JAXBElement<FindVorhabenByKriterienResp0212> value )
    {
        this.findVorhabenByKriterien0212Result = value;
    }
}
