package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Named result type for an address list together with a status. The propOrder must stay aligned
 * with the schema sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdressenKgGst", propOrder = {
    "data",
    "status",
    "adresse1",
    "adressenGesamt",
    "anzahl",
    "stichtagsDatum"
})
public class AdressenKgGst {

    // This field is optional and has no required flag, so it stays null when the response carries
    // no data element. An empty list and an absent list are therefore distinct cases.
    protected ArrayOfAdresseMitGst data;
    // The status is marked required, which affects schema generation and marshalling. It is not
    // validated on unmarshal unless a schema is set, so a null here is still possible.
    @XmlElement(required = true)
    protected ResultStatus status;
    @XmlElement(name = "Adresse1")
    protected String adresse1;
    @XmlElement(name = "AdressenGesamt")
    protected String adressenGesamt;
    // Primitive long: an absent element reads as 0, which cannot be told apart from a real count
    // of zero.
    @XmlElement(name = "Anzahl")
    protected long anzahl;
    // This is also a primitive long that defaults to 0 when the element is absent. Its unit or
    // encoding is not interpreted here.
    @XmlElement(name = "StichtagsDatum")
    protected long stichtagsDatum;

    /**
     * Ruft den Wert der data-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link ArrayOfAdresseMitGst }
     *
     */
    public ArrayOfAdresseMitGst getData() {
        return data;
    }

    /**
     * Legt den Wert der data-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link ArrayOfAdresseMitGst }
     *
     */
    public void setData(ArrayOfAdresseMitGst value) {
        this.data = value;
    }

    /**
     * Ruft den Wert der status-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link ResultStatus }
     *
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link ResultStatus }
     *
     */
    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    /**
     * Ruft den Wert der adresse1-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getAdresse1() {
        return adresse1;
    }

    /**
     * Legt den Wert der adresse1-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setAdresse1(String value) {
        this.adresse1 = value;
    }

    /**
     * Ruft den Wert der adressenGesamt-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getAdressenGesamt() {
        return adressenGesamt;
    }

    /**
     * Legt den Wert der adressenGesamt-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setAdressenGesamt(String value) {
        this.adressenGesamt = value;
    }

    /**
     * Ruft den Wert der anzahl-Eigenschaft ab.
     *
     */
    public long getAnzahl() {
        return anzahl;
    }

    /**
     * Legt den Wert der anzahl-Eigenschaft fest.
     *
     */
    public void setAnzahl(long value) {
        this.anzahl = value;
    }

    /**
     * Ruft den Wert der stichtagsDatum-Eigenschaft ab.
     *
     */
    public long getStichtagsDatum() {
        return stichtagsDatum;
    }

    /**
     * Legt den Wert der stichtagsDatum-Eigenschaft fest.
     *
     */
    public void setStichtagsDatum(long value) {
        this.stichtagsDatum = value;
    }

}
