/*
 * Holds the four optional string criteria of the 02_12 Vermoegenskonten search and is the base of
 * the 02_20 criteria type. Each criterion is a JAXBElement, so a caller can leave it out with a
 * null field, send it nil, or send a value. The marshalled elements follow the order Bezeichnung
 * of propOrder, that is Bestandskonto, Kategorie, LfdNr, Vermoegensart, whatever order the setters
 * are called in.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindVermoegenskontenByKriterienReq_02_12", propOrder = {
    "bestandskonto",
    "kategorie",
    "lfdNr",
    "vermoegensart"
})
@XmlSeeAlso({
    // Registering the 02_20 subclass lets JAXB choose it when an incoming element carries that
    // xsi:type. It also lets JAXB write that xsi:type when a subclass instance is placed where
    // this type is declared.
    FindVermoegenskontenByKriterienReq0220.class
})
public class FindVermoegenskontenByKriterienReq0212
{
    // A JAXBElement whose value is null marshals as an element marked xsi:nil, while a null field
    // produces no element at all. Callers therefore have to check both the field and getValue().
    @XmlElementRef(name = "Bestandskonto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bestandskonto;
    @XmlElementRef(name = "Kategorie", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kategorie;
    @XmlElementRef(name = "LfdNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> lfdNr;
    @XmlElementRef(name = "Vermoegensart", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vermoegensart;

    public JAXBElement<String> getBestandskonto()
    {
        return bestandskonto;
    }

    public void setBestandskonto( JAXBElement<String> value )
    {
        this.bestandskonto = value;
    }

    public JAXBElement<String> getKategorie()
    {
        return kategorie;
    }

    public void setKategorie( JAXBElement<String> value )
    {
        this.kategorie = value;
    }

    public JAXBElement<String> getLfdNr()
    {
        return lfdNr;
    }

    public void setLfdNr( JAXBElement<String> value )
    {
        this.lfdNr = value;
    }

    public JAXBElement<String> getVermoegensart()
    {
        return vermoegensart;
    }

    public void setVermoegensart( JAXBElement<String> value )
    {
        this.vermoegensart = value;
    }
}
