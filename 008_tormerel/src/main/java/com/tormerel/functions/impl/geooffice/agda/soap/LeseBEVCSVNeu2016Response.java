/*
 * Maps the Lese_BEV_CSV_Neu2016Response XML element through JAXB and carries a single
 * ResultStatusBevCsv2016Neu.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "leseBEVCSVNeu2016Result"
})
@XmlRootElement(name = "Lese_BEV_CSV_Neu2016Response")
public class LeseBEVCSVNeu2016Response {

    // The XML names contain underscores that the Java identifiers drop, so both element names are
    // set explicitly. Renaming the field needs no change here, but propOrder must then use the new
    // field name.
    @XmlElement(name = "Lese_BEV_CSV_Neu2016Result", required = true)
    protected ResultStatusBevCsv2016Neu leseBEVCSVNeu2016Result;

    public ResultStatusBevCsv2016Neu getLeseBEVCSVNeu2016Result() {
        return leseBEVCSVNeu2016Result;
    }

    public void setLeseBEVCSVNeu2016Result(final ResultStatusBevCsv2016Neu value) {
        this.leseBEVCSVNeu2016Result = value;
    }

}
