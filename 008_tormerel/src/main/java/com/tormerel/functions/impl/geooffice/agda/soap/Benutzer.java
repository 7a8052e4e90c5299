package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * One user of the account, as listed by the Benutzerliste operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Benutzer", propOrder = {
    "benutzerid",
    "benutzername"
})
public class Benutzer {

    // No @XmlElement, so the elements take the field names. Primitive long: a missing benutzerid
    // reads as 0.
    protected long benutzerid;
    protected String benutzername;

    public long getBenutzerid() {
        return benutzerid;
    }

    public void setBenutzerid(long value) {
        this.benutzerid = value;
    }

    public String getBenutzername() {
        return benutzername;
    }

    public void setBenutzername(String value) {
        this.benutzername = value;
    }

}
