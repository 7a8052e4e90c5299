/*
 * Maps the FavoritenGesamtResponse XML element through JAXB and holds one FavoritenGesamtRes,
 * which in turn pairs a ResultStatus with an optional ArrayOfFavoriten. JAXB binds the field
 * directly, not through the accessors.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "favoritenGesamtResult"
})
@XmlRootElement(name = "FavoritenGesamtResponse")
public class FavoritenGesamtResponse {

    // The required flag does not stop unmarshalling, so callers should expect null when the
    // element is missing.
    @XmlElement(name = "FavoritenGesamtResult", required = true)
    protected FavoritenGesamtRes favoritenGesamtResult;

    public FavoritenGesamtRes getFavoritenGesamtResult() {
        return favoritenGesamtResult;
    }

    public void setFavoritenGesamtResult(FavoritenGesamtRes value) {
        this.favoritenGesamtResult = value;
    }

}
