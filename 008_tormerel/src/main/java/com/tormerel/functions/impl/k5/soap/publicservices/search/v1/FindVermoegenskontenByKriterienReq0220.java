/*
 * Extends the 02_12 criteria with one more optional criterion, Bezeichnung. In the XML the
 * inherited elements come first and Bezeichnung follows them, because the propOrder here lists
 * only the field declared in this class.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindVermoegenskontenByKriterienReq_02_20", propOrder = {
    "bezeichnung"
})
public class FindVermoegenskontenByKriterienReq0220 extends FindVermoegenskontenByKriterienReq0212
{
    @XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnung;

    public JAXBElement<String> getBezeichnung()
    {
        return bezeichnung;
    }

    public void setBezeichnung( JAXBElement<String> value )
    {
        this.bezeichnung = value;
    }
}
