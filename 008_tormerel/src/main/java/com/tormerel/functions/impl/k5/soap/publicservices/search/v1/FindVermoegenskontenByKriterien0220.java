/*
 * Request wrapper that carries the criteria of the 02_20 Vermoegenskonten search as a top-level
 * XML element. Field access means JAXB reads and writes the field directly and never goes through
 * the accessors.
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
    "kriterien"
})
@XmlRootElement(name = "FindVermoegenskontenByKriterien_02_20")
public class FindVermoegenskontenByKriterien0220
{

    // This is typed as the 02_20 criteria, which add a Bezeichnung element to the 02_12 criteria.
    // A null field sends the wrapper with no criteria element.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVermoegenskontenByKriterienReq0220> kriterien;

    public JAXBElement<FindVermoegenskontenByKriterienReq0220> getKriterien()
    {
        return kriterien;
    }

    public void setKriterien( JAXBElement<FindVermoegenskontenByKriterienReq0220> value )
    {
        this.kriterien = value;
    }
}
