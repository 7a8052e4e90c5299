/*
 * Binds the InsertMarkierteObjekteRes complex type through JAXB, pairing a ResultStatus with a
 * long id.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsertMarkierteObjekteRes", propOrder = {
        "status",
        "lid"
})
public class InsertMarkierteObjekteRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // The element is spelled lID, so the name is set explicitly. The Java field is lid and the
    // accessors are getLID and setLID.
    @XmlElement(name = "lID")
    protected long lid;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public long getLID() {
        return lid;
    }

    public void setLID(long value) {
        this.lid = value;
    }

}
