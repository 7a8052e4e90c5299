/*
 * Binds the JustizKontoRes complex type through JAXB, pairing a ResultStatus with a boolean flag.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JustizKontoRes", propOrder = {
        "status",
        "justizKonto"
})
public class JustizKontoRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // The element name starts with an upper-case letter, so it is given explicitly. As a
    // primitive, the flag reads false when the element is absent and is always marshalled.
    @XmlElement(name = "JustizKonto")
    protected boolean justizKonto;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    // Uses the is prefix, the usual bean naming for a primitive boolean getter.
    public boolean isJustizKonto() {
        return justizKonto;
    }

    public void setJustizKonto(boolean value) {
        this.justizKonto = value;
    }

}
