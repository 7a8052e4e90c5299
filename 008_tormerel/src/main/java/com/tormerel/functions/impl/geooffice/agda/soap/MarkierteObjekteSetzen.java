/*
 * Binds the MarkierteObjekteSetzen XML element through JAXB with a user, a password, a long folder
 * number and a String of objects, in propOrder sequence. None of the fields has an annotation, so
 * each element carries its field's exact name.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sUser",
        "sPassword",
        "lOrdnerNr",
        "sObjekte"
})
@XmlRootElement(name = "MarkierteObjekteSetzen")
public class MarkierteObjekteSetzen {

    protected String sUser;
    protected String sPassword;
    // As a primitive, an unset folder number is sent as 0 rather than left out.
    protected long lOrdnerNr;
    // Objects travel here as a single String, whereas MarkierteObjekteRes returns them as an
    // ArrayOfLong. Any formatting of this String is left to the caller.
    protected String sObjekte;

    public String getSUser() {
        return sUser;
    }

    public void setSUser(String value) {
        this.sUser = value;
    }

    public String getSPassword() {
        return sPassword;
    }

    public void setSPassword(String value) {
        this.sPassword = value;
    }

    public long getLOrdnerNr() {
        return lOrdnerNr;
    }

    public void setLOrdnerNr(long value) {
        this.lOrdnerNr = value;
    }

    public String getSObjekte() {
        return sObjekte;
    }

    public void setSObjekte(String value) {
        this.sObjekte = value;
    }

}
