/*
 * Top-level response wrapper for the 02_24 Vorhaben search. Unlike the 02_24 request, its result
 * has a type of its own, FindVorhabenByKriterienResp0224.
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
    "findVorhabenByKriterien0224Result"
})
@XmlRootElement(name = "FindVorhabenByKriterien_02_24Response")
public class FindVorhabenByKriterien0224Response
{

    // Only the result type and the element name differ from the 02_12 response. Code that handles
    // both versions has to read them through separate getters and cannot treat the results as one
    // type.
    @XmlElementRef(name = "FindVorhabenByKriterien_02_24Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVorhabenByKriterienResp0224> findVorhabenByKriterien0224Result;

    public JAXBElement<FindVorhabenByKriterienResp0224> getFindVorhabenByKriterien0224Result()
    {
        return findVorhabenByKriterien0224Result;
    }

    public void setFindVorhabenByKriterien0224Result( JAXBElement<FindVorhabenByKriterienResp0224> value )
    {
        this.findVorhabenByKriterien0224Result = value;
    }
}
