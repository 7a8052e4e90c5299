/*
 * Binds the SetzeObjektNachlustrierungsFlag XML element. JAXB writes the four fields directly as
 * children in the order sUser, sPassword, lObjektNummer, bAktiv, and the accessors are for Java
 * callers only.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lObjektNummer", "bAktiv" })
@XmlRootElement(name = "SetzeObjektNachlustrierungsFlag")
public class SetzeObjektNachlustrierungsFlag {

    protected String sUser;
    protected String sPassword;
    // Primitive long, so a number left unset is written as 0.
    protected long lObjektNummer;
    // Primitive boolean, so it is written as false unless it was set; there is no way to omit it.
    protected boolean bAktiv;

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

    public long getLObjektNummer() {
        return lObjektNummer;
    }

    public void setLObjektNummer(long value) {
        this.lObjektNummer = value;
    }

    public boolean isBAktiv() {
        return bAktiv;
    }

    public void setBAktiv(boolean value) {
        this.bAktiv = value;
    }
}
