/*
 * Maps the EigentumHomepageResponse XML element to Java through JAXB and carries a single
 * ObjektDeatilFullRes result. Field access means JAXB reads and writes the field directly, so the
 * getter and setter serve only Java callers.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "eigentumHomepageResult"
})
@XmlRootElement(name = "EigentumHomepageResponse")
public class EigentumHomepageResponse {

    // The field stays null if the element is missing, because required is not checked while
    // unmarshalling without a schema.
    @XmlElement(name = "EigentumHomepageResult", required = true)
    protected ObjektDeatilFullRes eigentumHomepageResult;

    public ObjektDeatilFullRes getEigentumHomepageResult() {
        return eigentumHomepageResult;
    }

    public void setEigentumHomepageResult(ObjektDeatilFullRes value) {
        this.eigentumHomepageResult = value;
    }

}
