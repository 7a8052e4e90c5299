/*
 * Binds the root element Setze_BEV_CSV_Neu2016Response, which carries one
 * ResultStatusBevCsv2016Neu under Setze_BEV_CSV_Neu2016Result.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "setzeBEVCSVNeu2016Result" })
@XmlRootElement(name = "Setze_BEV_CSV_Neu2016Response")
public class SetzeBEVCSVNeu2016Response {

    // The XML names contain underscores that the Java names drop, so the name attributes here and
    // on the class are the only link. Changing either one stops the type matching incoming XML.
    @XmlElement(name = "Setze_BEV_CSV_Neu2016Result", required = true)
    protected ResultStatusBevCsv2016Neu setzeBEVCSVNeu2016Result;

    public ResultStatusBevCsv2016Neu getSetzeBEVCSVNeu2016Result() {
        return setzeBEVCSVNeu2016Result;
    }

    public void setSetzeBEVCSVNeu2016Result(ResultStatusBevCsv2016Neu value) {
        this.setzeBEVCSVNeu2016Result = value;
    }
}
