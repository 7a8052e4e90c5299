/*
 * Maps the FavoritenSpeichernResponse XML element through JAXB and carries a single ResultStatus.
 * Field access binds the field directly; the accessors are plain Java access only.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "favoritenSpeichernResult"
})
@XmlRootElement(name = "FavoritenSpeichernResponse")
public class FavoritenSpeichernResponse {

    // Left null when the element is missing, since the required flag is not enforced during plain
    // unmarshalling.
    @XmlElement(name = "FavoritenSpeichernResult", required = true)
    protected ResultStatus favoritenSpeichernResult;

    public ResultStatus getFavoritenSpeichernResult() {
        return favoritenSpeichernResult;
    }

    public void setFavoritenSpeichernResult(ResultStatus value) {
        this.favoritenSpeichernResult = value;
    }

}
