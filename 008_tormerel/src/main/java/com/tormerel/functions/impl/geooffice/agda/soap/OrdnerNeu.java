/*
 * Binds the OrdnerNeu XML element, whose six children are written in propOrder order. JAXB uses
 * the fields directly, so the getters and setters matter only to Java code that fills the object
 * before marshalling.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "sOrdnerName", "sHerkunft", "sgz", "lLoeschdatum" })
@XmlRootElement(name = "OrdnerNeu")
public class OrdnerNeu {

    protected String sUser;
    protected String sPassword;
    protected String sOrdnerName;
    protected String sHerkunft;
    // With field access, JAXB would otherwise name this element sgz; this maps it to sGZ. The
    // propOrder still lists the Java field name sgz, so renaming the field means changing both
    // places.
    @XmlElement(name = "sGZ")
    protected String sgz;
    // Primitive long: an unset value is written as 0 and an absent element reads back as 0, so 0
    // cannot be told apart from a value that was not given.
    protected long lLoeschdatum;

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

    public String getSOrdnerName() {
        return sOrdnerName;
    }

    public void setSOrdnerName(String value) {
        this.sOrdnerName = value;
    }

    public String getSHerkunft() {
        return sHerkunft;
    }

    public void setSHerkunft(String value) {
        this.sHerkunft = value;
    }

    // The accessor names follow the XML spelling sGZ rather than the field name; they play no part
    // in binding.
    public String getSGZ() {
        return sgz;
    }

    public void setSGZ(String value) {
        this.sgz = value;
    }

    public long getLLoeschdatum() {
        return lLoeschdatum;
    }

    public void setLLoeschdatum(long value) {
        this.lLoeschdatum = value;
    }
}
