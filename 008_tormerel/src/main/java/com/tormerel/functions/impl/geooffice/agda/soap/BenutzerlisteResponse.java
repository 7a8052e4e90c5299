/*
 * Binds the BenutzerlisteResponse root element to an object wrapping one BenutzerlisteRes, which
 * carries the result status and the user list element.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "benutzerlisteResult"
})
@XmlRootElement(name = "BenutzerlisteResponse")
public class BenutzerlisteResponse {

    // The name attribute matches the capitalised BenutzerlisteResult element to this field;
    // required flags it as mandatory in the schema but is not enforced by this class.
    @XmlElement(name = "BenutzerlisteResult", required = true)
    protected BenutzerlisteRes benutzerlisteResult;

    /**
     * 
     * @return
     *     possible object is
     *     {@link BenutzerlisteRes }
     *     
     */
    public BenutzerlisteRes getBenutzerlisteResult() {
        return benutzerlisteResult;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link BenutzerlisteRes }
     *     
     */
    public void setBenutzerlisteResult(BenutzerlisteRes value) {
        this.benutzerlisteResult = value;
    }

}
