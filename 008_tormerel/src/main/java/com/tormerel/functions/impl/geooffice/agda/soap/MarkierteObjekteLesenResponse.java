/*
 * Maps the MarkierteObjekteLesenResponse XML element through JAXB and holds one
 * MarkierteObjekteRes. That type carries a status, a folder number, a count and an ArrayOfLong.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "markierteObjekteLesenResult"
})
@XmlRootElement(name = "MarkierteObjekteLesenResponse")
public class MarkierteObjekteLesenResponse {

    // JAXB sets this field directly. The required flag shapes only the schema, so a missing
    // element leaves it null.
    @XmlElement(name = "MarkierteObjekteLesenResult", required = true)
    protected MarkierteObjekteRes markierteObjekteLesenResult;

    public MarkierteObjekteRes getMarkierteObjekteLesenResult() {
        return markierteObjekteLesenResult;
    }

    public void setMarkierteObjekteLesenResult(MarkierteObjekteRes value) {
        this.markierteObjekteLesenResult = value;
    }

}
