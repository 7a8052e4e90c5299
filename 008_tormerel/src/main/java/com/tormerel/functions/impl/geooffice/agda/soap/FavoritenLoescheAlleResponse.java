/*
 * Maps the FavoritenLoescheAlleResponse XML element through JAXB and wraps one ResultStatus under
 * the FavoritenLoescheAlleResult child element. The anonymous type name ties this structure to the
 * root element alone.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "favoritenLoescheAlleResult"
})
@XmlRootElement(name = "FavoritenLoescheAlleResponse")
public class FavoritenLoescheAlleResponse {

    // The required flag only shapes a generated schema, so a reply without this element unmarshals
    // with the field left null.
    @XmlElement(name = "FavoritenLoescheAlleResult", required = true)
    protected ResultStatus favoritenLoescheAlleResult;

    public ResultStatus getFavoritenLoescheAlleResult() {
        return favoritenLoescheAlleResult;
    }

    public void setFavoritenLoescheAlleResult(ResultStatus value) {
        this.favoritenLoescheAlleResult = value;
    }

}
