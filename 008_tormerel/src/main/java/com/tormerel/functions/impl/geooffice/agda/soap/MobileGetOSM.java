/*
 * Binds the MobileGetOSM XML element through JAXB: user and password, two coordinate-named Strings
 * and a long, in propOrder sequence. The element names come straight from the unannotated field
 * names.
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
        "sBreitenGrad",
        "sLaengenGrad",
        "lBreite"
})
@XmlRootElement(name = "MobileGetOSM")
public class MobileGetOSM {

    protected String sUser;
    protected String sPassword;
    // Both values are plain Strings, so JAXB applies no numeric check. Whatever text the caller
    // sets is sent unchanged, and a null field is left out of the XML.
    protected String sBreitenGrad;
    protected String sLaengenGrad;
    // A primitive long, so it is always written and reads 0 when the element is absent.
    protected long lBreite;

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

    public String getSBreitenGrad() {
        return sBreitenGrad;
    }

    public void setSBreitenGrad(String value) {
        this.sBreitenGrad = value;
    }

    public String getSLaengenGrad() {
        return sLaengenGrad;
    }

    public void setSLaengenGrad(String value) {
        this.sLaengenGrad = value;
    }

    public long getLBreite() {
        return lBreite;
    }

    public void setLBreite(long value) {
        this.lBreite = value;
    }

}
