/*
 * Maps the JustizKontoResponse XML element through JAXB and wraps one JustizKontoRes.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "justizKontoResult"
})
@XmlRootElement(name = "JustizKontoResponse")
public class JustizKontoResponse {

    // JAXB fills this field directly; it stays null if the element is missing, since required is
    // not checked on unmarshal.
    @XmlElement(name = "JustizKontoResult", required = true)
    protected JustizKontoRes justizKontoResult;

    public JustizKontoRes getJustizKontoResult() {
        return justizKontoResult;
    }

    public void setJustizKontoResult(JustizKontoRes value) {
        this.justizKontoResult = value;
    }

}
