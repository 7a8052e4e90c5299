package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Account result that combines a required status with a single flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVKontoRes", propOrder = {
    "status",
    "bevKonto"
})
public class BEVKontoRes {

    // The status is required in the schema, but it can still be null after an unvalidated
    // unmarshal.
    @XmlElement(required = true)
    protected ResultStatus status;
    // Primitive boolean: a missing BevKonto element reads as false, the same value as an explicit
    // false.
    @XmlElement(name = "BevKonto")
    protected boolean bevKonto;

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
     * Ruft den Wert der bevKonto-Eigenschaft ab.
     *
     */
    public boolean isBevKonto() {
        return bevKonto;
    }

    /**
     * Legt den Wert der bevKonto-Eigenschaft fest.
     *
     */
    public void setBevKonto(boolean value) {
        this.bevKonto = value;
    }

}
