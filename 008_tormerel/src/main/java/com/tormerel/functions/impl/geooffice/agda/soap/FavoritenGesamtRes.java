package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FavoritenGesamtRes complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritenGesamtRes", propOrder = {
        "status",
        "favoritenListe"
})
public class FavoritenGesamtRes {

    // Required by the schema; without validation a missing status element leaves this null rather
    // than failing.
    @XmlElement(required = true)
    protected ResultStatus status;

    // Optional element: when the service omits the list, getFavoritenListe returns null, so
    // callers must check before reading entries.
    @XmlElement(name = "FavoritenListe")
    protected ArrayOfFavoriten favoritenListe;

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link ResultStatus }
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link ResultStatus }
     */
    public void setStatus(final ResultStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the favoritenListe property.
     *
     * @return possible object is {@link ArrayOfFavoriten }
     */
    public ArrayOfFavoriten getFavoritenListe() {
        return favoritenListe;
    }

    /**
     * Sets the value of the favoritenListe property.
     *
     * @param value allowed object is {@link ArrayOfFavoriten }
     */
    public void setFavoritenListe(final ArrayOfFavoriten value) {
        this.favoritenListe = value;
    }

}
