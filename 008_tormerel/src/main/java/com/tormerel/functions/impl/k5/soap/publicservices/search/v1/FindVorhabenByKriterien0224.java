/*
 * Top-level request wrapper for the 02_24 Vorhaben search. It has the same shape as the 02_12
 * wrapper but uses its own root element name.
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
@XmlRootElement(name = "FindVorhabenByKriterien_02_24")
public class FindVorhabenByKriterien0224
{

    // The 02_24 request reuses the 02_12 criteria type, so the same FindVorhabenByKriterienReq0212
    // instance can be placed in either wrapper. Only the root element name tells the two versions
    // apart.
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
