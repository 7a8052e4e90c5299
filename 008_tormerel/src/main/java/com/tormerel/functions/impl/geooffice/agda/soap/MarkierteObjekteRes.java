/*
 * Binds the MarkierteObjekteRes complex type through JAXB: a ResultStatus, two longs and an
 * ArrayOfLong, marshalled in the propOrder sequence. Only status has an annotation, so the other
 * elements keep the field names as written.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkierteObjekteRes", propOrder = {
        "status",
        "lOrdnerNr",
        "lObjekteGes",
        "lObjekte"
})
public class MarkierteObjekteRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // Both long fields default to 0 when their elements are absent and are always emitted when
    // marshalling.
    protected long lOrdnerNr;
    protected long lObjekteGes;
    // A reference type, so it stays null if the element is missing. The code does not tie its
    // length to lObjekteGes.
    protected ArrayOfLong lObjekte;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public long getLOrdnerNr() {
        return lOrdnerNr;
    }

    public void setLOrdnerNr(long value) {
        this.lOrdnerNr = value;
    }

    public long getLObjekteGes() {
        return lObjekteGes;
    }

    public void setLObjekteGes(long value) {
        this.lObjekteGes = value;
    }

    public ArrayOfLong getLObjekte() {
        return lObjekte;
    }

    public void setLObjekte(ArrayOfLong value) {
        this.lObjekte = value;
    }

}
