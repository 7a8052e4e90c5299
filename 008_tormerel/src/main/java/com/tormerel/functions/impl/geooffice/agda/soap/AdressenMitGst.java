package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Result of the address search by place and street: the addresses found with their parcels, and the status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdressenMitGst", propOrder = {
    "data",
    "status",
    "adresse1",
    "adressenGesamt",
    "anzahl",
    "stichtagsDatum"
})
public class AdressenMitGst {

    // Has no @XmlElement, so the element is named after the field, data. propOrder fixes the order
    // of all six elements.
    protected ArrayOfAdresseMitGst data;
    // The only element marked required in the schema. The others may be absent.
    @XmlElement(required = true)
    protected ResultStatus status;
    // Named explicitly because these element names start in upper case, unlike the field names.
    @XmlElement(name = "Adresse1")
    protected String adresse1;
    @XmlElement(name = "AdressenGesamt")
    protected String adressenGesamt;
    // Primitive long: when the Anzahl or StichtagsDatum element is absent, the value reads as 0,
    // not null.
    @XmlElement(name = "Anzahl")
    protected long anzahl;
    @XmlElement(name = "StichtagsDatum")
    protected long stichtagsDatum;

    public ArrayOfAdresseMitGst getData() {
        return data;
    }

    public void setData(ArrayOfAdresseMitGst value) {
        this.data = value;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public String getAdresse1() {
        return adresse1;
    }

    public void setAdresse1(String value) {
        this.adresse1 = value;
    }

    public String getAdressenGesamt() {
        return adressenGesamt;
    }

    public void setAdressenGesamt(String value) {
        this.adressenGesamt = value;
    }

    public long getAnzahl() {
        return anzahl;
    }

    public void setAnzahl(long value) {
        this.anzahl = value;
    }

    public long getStichtagsDatum() {
        return stichtagsDatum;
    }

    public void setStichtagsDatum(long value) {
        this.stichtagsDatum = value;
    }

}
