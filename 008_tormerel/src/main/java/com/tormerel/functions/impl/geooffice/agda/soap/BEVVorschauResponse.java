package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element BEV_VorschauResponse, keeping the underscore that the Java class name drops.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "bevVorschauResult" })
@XmlRootElement(name = "BEV_VorschauResponse")
public class BEVVorschauResponse {

    // The element name keeps the underscore in BEV_VorschauResult, which differs from the field
    // name.
    @XmlElement(name = "BEV_VorschauResult", required = true)
    protected VorschauGesRes bevVorschauResult;

    /**
     * Gets the value of the bevVorschauResult property.
     * 
     * @return possible object is
     *         {@link VorschauGesRes }
     *         
     */
    public VorschauGesRes getBEVVorschauResult() {
        return bevVorschauResult;
    }

    /**
     * Sets the value of the bevVorschauResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link VorschauGesRes }
     *     
     */
    public void setBEVVorschauResult(VorschauGesRes value) {
        this.bevVorschauResult = value;
    }

}
