/*
 * Binds the named complex type InhalteStatus through JAXB: a long parameter followed by a text, in
 * that element order. The elements keep the field names lParameter and sText.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InhalteStatus", propOrder = {
        "lParameter",
        "sText"
})
public class InhalteStatus {

    // An absent element leaves this at 0, which the caller cannot tell apart from a sent 0.
    protected long lParameter;
    protected String sText;

    public long getLParameter() {
        return lParameter;
    }

    public void setLParameter(long value) {
        this.lParameter = value;
    }

    public String getSText() {
        return sText;
    }

    public void setSText(String value) {
        this.sText = value;
    }

}
