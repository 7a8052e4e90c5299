/*
 * Binds the OrdnerListe XML element through JAXB: a caller fills the four fields with setters, and
 * marshalling writes them as child elements in the order sUser, sPassword, sSuchOrdnerBez,
 * lBenutzer. Because access is by field, JAXB reads and writes the fields directly, so the getters
 * and setters matter only to Java callers.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "sSuchOrdnerBez", "lBenutzer" })
@XmlRootElement(name = "OrdnerListe")
public class OrdnerListe {

    protected String sUser;
    protected String sPassword;
    protected String sSuchOrdnerBez;
    // Primitive long, so it is always marshalled, and it reads back as 0 when the element is
    // absent.
    protected long lBenutzer;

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

    public String getSSuchOrdnerBez() {
        return sSuchOrdnerBez;
    }

    public void setSSuchOrdnerBez(String value) {
        this.sSuchOrdnerBez = value;
    }

    public long getLBenutzer() {
        return lBenutzer;
    }

    public void setLBenutzer(long value) {
        this.lBenutzer = value;
    }
}
