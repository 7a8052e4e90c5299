/*
 * Maps the MarkierteObjekteSetzenResponse XML element through JAXB and wraps one
 * InsertMarkierteObjekteRes. That type pairs a ResultStatus with the id exposed by getLID.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "markierteObjekteSetzenResult"
})
@XmlRootElement(name = "MarkierteObjekteSetzenResponse")
public class MarkierteObjekteSetzenResponse {

    // JAXB binds this field directly. It is null if the reply lacks the element, because the
    // required flag is not enforced without schema validation.
    @XmlElement(name = "MarkierteObjekteSetzenResult", required = true)
    protected InsertMarkierteObjekteRes markierteObjekteSetzenResult;

    public InsertMarkierteObjekteRes getMarkierteObjekteSetzenResult() {
        return markierteObjekteSetzenResult;
    }

    public void setMarkierteObjekteSetzenResult(InsertMarkierteObjekteRes value) {
        this.markierteObjekteSetzenResult = value;
    }

}
