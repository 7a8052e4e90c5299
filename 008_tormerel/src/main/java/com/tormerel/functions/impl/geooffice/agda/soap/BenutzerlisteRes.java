package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The status element comes first and the list second, as set by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BenutzerlisteRes", propOrder = {"status", "benutzerListe"})
public class BenutzerlisteRes {

    // Required in the schema, but a missing element leaves the field null rather than failing.
    @XmlElement(required = true)
    protected ResultStatus status;
    // Not required, so an absent list leaves the field null rather than empty. Callers must check
    // for null before iterating.
    @XmlElement(name = "BenutzerListe")
    protected ArrayOfBenutzer benutzerListe;

    /**
     *
     * @return possible object is
     * {@link ResultStatus }
     *
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     *
     * @param value allowed object is
     * {@link ResultStatus }
     *
     */
    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    /**
     *
     * @return possible object is
     * {@link ArrayOfBenutzer }
     *
     */
    public ArrayOfBenutzer getBenutzerListe() {
        return benutzerListe;
    }

    /**
     *
     * @param value allowed object is
     * {@link ArrayOfBenutzer }
     *
     */
    public void setBenutzerListe(ArrayOfBenutzer value) {
        this.benutzerListe = value;
    }

}
