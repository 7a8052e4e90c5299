/*
 * Holds the three optional string criteria of the Vorhaben search and is used by both the 02_12
 * and the 02_24 request wrappers. Each criterion is a JAXBElement, so it can be omitted, sent nil
 * or sent with a value. Marshalling always writes them in the order Bezeichnung, Vorhaben,
 * VorhabensCode.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindVorhabenByKriterienReq_02_12", propOrder = {
    "bezeichnung",
    "vorhaben",
    "vorhabensCode"
})
public class FindVorhabenByKriterienReq0212
{

    // A plain string cannot be assigned here. The JAXBElement passed in supplies the element name
    // that is written, so it should carry the Bezeichnung name in this namespace.
    @XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnung;
    @XmlElementRef(name = "Vorhaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vorhaben;
    @XmlElementRef(name = "VorhabensCode", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vorhabensCode;

    public JAXBElement<String> getBezeichnung()
    {
        return bezeichnung;
    }

    public void setBezeichnung( JAXBElement<String> value )
    {
        this.bezeichnung = value;
    }

    public JAXBElement<String> getVorhaben()
    {
        return vorhaben;
    }

    public void setVorhaben( JAXBElement<String> value )
    {
        this.vorhaben = value;
    }

    public JAXBElement<String> getVorhabensCode()
    {
        return vorhabensCode;
    }

    // Passing null removes the VorhabensCode element from the marshalled criteria, which is
    // different from sending it nil.
    public void setVorhabensCode( JAXBElement<String> value )
    {
        this.vorhabensCode = value;
    }
}
