/*
 * Maps the MobileGetOSMResponse XML element through JAXB, whose only content is a String result.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "mobileGetOSMResult"
})
@XmlRootElement(name = "MobileGetOSMResponse")
public class MobileGetOSMResponse {

    // Not marked required, so a schema treats it as optional; the field is null when the element
    // is absent.
    @XmlElement(name = "MobileGetOSMResult")
    protected String mobileGetOSMResult;

    public String getMobileGetOSMResult() {
        return mobileGetOSMResult;
    }

    public void setMobileGetOSMResult(String value) {
        this.mobileGetOSMResult = value;
    }

}
