/*
 * Request criteria carrying an optional BuchungsAbschlussNummer, Datum and Jahr, always written in
 * that order. BuchungsAbschlussNummer and Datum are JAXBElements that can be left out or sent nil,
 * while Jahr is a plain Integer element.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindZWSummenAktuellOrByBuAbschlussReq", propOrder = {
    "buchungsAbschlussNummer",
    "datum",
    "jahr"
})
public class FindZWSummenAktuellOrByBuAbschlussReq
{
    @XmlElementRef(name = "BuchungsAbschlussNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> buchungsAbschlussNummer;
    // Datum is wrapped in a JAXBElement, so unlike in the otherwise matching
    // FindZWSummenByBuAbschlussKritReq it can be sent nil as well as omitted.
    @XmlElementRef(name = "Datum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> datum;
    // A plain @XmlElement has no nil state. A null Jahr leaves the element out and an absent
    // element unmarshals to null, so those two cases cannot be told apart.
    @XmlElement(name = "Jahr")
    protected Integer jahr;

    public JAXBElement<Integer> getBuchungsAbschlussNummer()
    {
        return buchungsAbschlussNummer;
    }

    public void setBuchungsAbschlussNummer( JAXBElement<Integer> value )
    {
        this.buchungsAbschlussNummer = value;
    }

    public JAXBElement<XMLGregorianCalendar> getDatum()
    {
        return datum;
    }

    public void setDatum( JAXBElement<XMLGregorianCalendar> value )
    {
        this.datum = value;
    }

    public Integer getJahr()
    {
        return jahr;
    }

    public void setJahr( Integer value )
    {
        this.jahr = value;
    }
}
