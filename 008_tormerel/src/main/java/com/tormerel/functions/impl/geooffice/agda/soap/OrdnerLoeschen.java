/*
 * Binds the OrdnerLoeschen XML element. Field access makes JAXB serialise the four fields directly
 * as children in propOrder order (sUser, sPassword, lOrdnerNummer, bMitObjekten), and the
 * accessors are used only from Java.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lOrdnerNummer", "bMitObjekten" })
@XmlRootElement(name = "OrdnerLoeschen")
public class OrdnerLoeschen {

    protected String sUser;
    protected String sPassword;
    // Primitive, so a number that was never set marshals as 0 rather than being omitted.
    protected long lOrdnerNummer;
    // Defaults to false if never set, and JAXB writes it either way.
    protected boolean bMitObjekten;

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

    public long getLOrdnerNummer() {
        return lOrdnerNummer;
    }

    public void setLOrdnerNummer(long value) {
        this.lOrdnerNummer = value;
    }

    public boolean isBMitObjekten() {
        return bMitObjekten;
    }

    public void setBMitObjekten(boolean value) {
        this.bMitObjekten = value;
    }
}
