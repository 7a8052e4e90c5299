/*
 * Top-level request wrapper for the 02_12 Vorhaben search, holding one optional criteria element
 * named request.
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
    "request"
})
@XmlRootElement(name = "FindVorhabenByKriterien_02_12")
public class FindVorhabenByKriterien0212
{

    // A null field leaves the request element out, so the marshalled wrapper element is empty.
    // Otherwise the JAXBElement supplies the element name and any nil state.
    @XmlElementRef(name = "request", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVorhabenByKriterienReq0212> request;

    public JAXBElement<FindVorhabenByKriterienReq0212> getRequest()
    {
        return request;
    }

    public void setRequest( JAXBElement<FindVorhabenByKriterienReq0212> value )
    {
        this.request = value;
    }
}
