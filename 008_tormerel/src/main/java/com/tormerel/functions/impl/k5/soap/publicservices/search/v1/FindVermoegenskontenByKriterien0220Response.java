/*
 * Top-level response wrapper for the 02_20 Vermoegenskonten search. Like the 02_12 response, it
 * holds one optional result wrapped in a JAXBElement under the same namespace.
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
    "findVermoegenskontenByKriterien0220Result"
})
@XmlRootElement(name = "FindVermoegenskontenByKriterien_02_20Response")
public class FindVermoegenskontenByKriterien0220Response
{

    // The 02_20 result element is bound to the 02_12 result type, so both search versions return
    // the same FindVermoegenskontenByKriterienResp0212 structure and only the element name
    // differs. Code that handles both versions can share the logic that reads the result.
    @XmlElementRef(name = "FindVermoegenskontenByKriterien_02_20Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVermoegenskontenByKriterienResp0212> findVermoegenskontenByKriterien0220Result;

    public JAXBElement<FindVermoegenskontenByKriterienResp0212> getFindVermoegenskontenByKriterien0220Result()
    {
        return findVermoegenskontenByKriterien0220Result;
    }

    public void setFindVermoegenskontenByKriterien0220Result( JAXBElement<FindVermoegenskontenByKriterienResp0212> value )
    {
        this.findVermoegenskontenByKriterien0220Result = value;
    }
}
