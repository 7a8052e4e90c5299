package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Holds a single search hit, which consists of one string element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVsearchItem", propOrder = { "sgstnummer" })
public class BEVsearchItem {

    // The element name sGST_NUMMER contains an underscore that the field name and accessors leave
    // out.
    @XmlElement(name = "sGST_NUMMER")
    protected String sgstnummer;

    /**
     * Gets the value of the sgstnummer property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSGSTNUMMER() {
        return sgstnummer;
    }

    /**
     * Sets the value of the sgstnummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSGSTNUMMER(String value) {
        this.sgstnummer = value;
    }

}
