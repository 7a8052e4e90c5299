/*
 * Result of the Vermoegenskonten search, shared by the 02_12 and 02_20 responses. It adds the list
 * of found accounts to whatever FindByKriterienRespBase carries, and its element is written after
 * the inherited ones.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindVermoegenskontenByKriterienResp_02_12", propOrder = {
    "vermoegenskonten"
})
public class FindVermoegenskontenByKriterienResp0212 extends FindByKriterienRespBase
{
    // The whole list sits in one JAXBElement around ArrayOfVermoegensKonto0212. An absent list, a
    // nil list and an empty list are therefore three separate cases for a caller to check.
    @XmlElementRef(name = "Vermoegenskonten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfVermoegensKonto0212> vermoegenskonten;

    public JAXBElement<ArrayOfVermoegensKonto0212> getVermoegenskonten()
    {
        return vermoegenskonten;
    }

    public void setVermoegenskonten( JAXBElement<ArrayOfVermoegensKonto0212> value )
    {
        this.vermoegenskonten = value;
    }
}
