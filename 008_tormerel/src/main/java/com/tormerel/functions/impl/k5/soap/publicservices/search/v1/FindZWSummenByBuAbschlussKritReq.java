/*
 * Request criteria with an optional BuchungsAbschlussNummer, Datum and Jahr, written in that
 * order. Only BuchungsAbschlussNummer is a JAXBElement. Datum and Jahr are plain elements, so each
 * one is either present with a value or left out when it is null.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindZWSummenByBuAbschlussKritReq", propOrder = {
    "buchungsAbschlussNummer",
    "datum",
    "jahr"
})
public class FindZWSummenByBuAbschlussKritReq
{
    @XmlElementRef(name = "BuchungsAbschlussNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> buchungsAbschlussNummer;
    // @XmlSchemaType tells JAXB to treat the calendar as xsd:dateTime, so it is written and read
    // in that lexical form. Because the field is not a JAXBElement, a nil Datum cannot be
    // expressed here.
    @XmlElement(name = "Datum")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar datum;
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

    public XMLGregorianCalendar getDatum()
    {
        return datum;
    }

    public void setDatum( XMLGregorianCalendar value )
    {
        this.datum = value;
    }

    public Integer getJahr()
    {
        return jahr;
    }

    // Passing null removes the Jahr element from the marshalled request.
    public void setJahr( Integer value )
    {
        this.jahr = value;
    }
}
