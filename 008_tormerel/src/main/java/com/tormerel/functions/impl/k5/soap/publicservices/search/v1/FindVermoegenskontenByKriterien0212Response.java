/*
 * Wraps the response of the 02_12 Vermoegenskonten search so JAXB can marshal or unmarshal it as a
 * top-level XML element. It holds one optional result inside a JAXBElement, so callers can tell a
 * missing result element from one that is present but nil.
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
    "findVermoegenskontenByKriterien0212Result"
})
@XmlRootElement(name = "FindVermoegenskontenByKriterien_02_12Response")
public class FindVermoegenskontenByKriterien0212Response
{

    // With @XmlElementRef, JAXB resolves this element by its name and namespace among the declared
    // elements, not from the field type. A null field means the element is left out of the
    // marshalled XML.
    @XmlElementRef(name = "FindVermoegenskontenByKriterien_02_12Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVermoegenskontenByKriterienResp0212> findVermoegenskontenByKriterien0212Result;

    public JAXBElement<FindVermoegenskontenByKriterienResp0212> getFindVermoegenskontenByKriterien0212Result()
    {
        return findVermoegenskontenByKriterien0212Result;
    }

    // The JAXBElement passed in supplies both the element name that gets written and the nil
    // state.
    public void setFindVermoegenskontenByKriterien0212Result( JAXBElement<FindVermoegenskontenByKriterienResp0212> value )
    {
        this.findVermoegenskontenByKriterien0212Result = value;
    }
}
