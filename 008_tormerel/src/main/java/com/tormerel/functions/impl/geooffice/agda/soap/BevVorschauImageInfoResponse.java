/*
 * Binds the BevVorschauImageInfoResponse root element to an object with one
 * BEVVorschauImageInfoRes result; with field access JAXB reads and writes the field directly, and
 * the accessors serve only Java callers.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "bevVorschauImageInfoResult"
})
@XmlRootElement(name = "BevVorschauImageInfoResponse")
public class BevVorschauImageInfoResponse {

    // The element name is given explicitly because it differs from the field name in its first
    // letter; the field's type is spelled BEVVorschauImageInfoRes, not BevVorschauImageInfoRes.
    @XmlElement(name = "BevVorschauImageInfoResult", required = true)
    protected BEVVorschauImageInfoRes bevVorschauImageInfoResult;

    /**
     * 
     * @return
     *     possible object is
     *     {@link BEVVorschauImageInfoRes }
     *     
     */
    public BEVVorschauImageInfoRes getBevVorschauImageInfoResult() {
        return bevVorschauImageInfoResult;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link BEVVorschauImageInfoRes }
     *     
     */
    public void setBevVorschauImageInfoResult(BEVVorschauImageInfoRes value) {
        this.bevVorschauImageInfoResult = value;
    }

}
