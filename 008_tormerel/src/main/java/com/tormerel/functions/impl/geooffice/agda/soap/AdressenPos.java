package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Result type for the position search. It adds a distance and omits the total count and aggregate
 * address string that AdressenKgGst carries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdressenPos", propOrder = {
    "data",
    "status",
    "adresse1",
    "entfernungInKM",
    "stichtagsDatum"
})
public class AdressenPos {

    // The data field uses the same list wrapper as the other address results. It is null when the
    // data element is missing.
    protected ArrayOfAdresseMitGst data;
    @XmlElement(required = true)
    protected ResultStatus status;
    @XmlElement(name = "Adresse1")
    protected String adresse1;
    // Required distance in kilometres, held as a BigDecimal so the decimal text from the service
    // keeps its scale. It may still be null if the element is absent and no schema validation is
    // applied.
    @XmlElement(name = "EntfernungInKM", required = true)
    protected BigDecimal entfernungInKM;
    // Absent reads as 0, as with the other primitive fields.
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
     * Ruft den Wert der entfernungInKM-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getEntfernungInKM() {
        return entfernungInKM;
    }

    /**
     * Legt den Wert der entfernungInKM-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link BigDecimal }
     *
     */
    public void setEntfernungInKM(BigDecimal value) {
        this.entfernungInKM = value;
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
