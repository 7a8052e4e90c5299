/*
 * Binds the FavoritenSpeichern XML element to Java through JAXB, carrying a user, a password, two
 * long values and a text. No field has @XmlElement, so each child element takes its field's exact
 * name, such as sUser, and propOrder fixes their output order.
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
        "lType",
        "lNummer",
        "sText"
})
@XmlRootElement(name = "FavoritenSpeichern")
public class FavoritenSpeichern {

    // The String fields may be null; JAXB leaves a null field out of the marshalled XML.
    protected String sUser;
    protected String sPassword;
    // Primitive longs cannot be null, so an unset lType or lNummer is still written, as 0.
    protected long lType;
    protected long lNummer;
    protected String sText;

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

    public long getLType() {
        return lType;
    }

    public void setLType(long value) {
        this.lType = value;
    }

    public long getLNummer() {
        return lNummer;
    }

    public void setLNummer(long value) {
        this.lNummer = value;
    }

    public String getSText() {
        return sText;
    }

    public void setSText(String value) {
        this.sText = value;
    }

}
