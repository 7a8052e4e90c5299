/*
 * Binds the BenutzerPParameterResponse root element to an object holding one
 * BenutzerPParameterRes, through which callers reach the status, parameter password and session ID
 * read from the XML.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "benutzerPParameterResult"
})
@XmlRootElement(name = "BenutzerPParameterResponse")
public class BenutzerPParameterResponse {

    // The explicit name maps the capitalised BenutzerPParameterResult element onto this lower-case
    // field; required only marks it mandatory in the schema, and the field itself is not checked
    // here.
    @XmlElement(name = "BenutzerPParameterResult", required = true)
    protected BenutzerPParameterRes benutzerPParameterResult;

    /**
     * 
     * @return
     *     possible object is
     *     {@link BenutzerPParameterRes }
     *     
     */
    public BenutzerPParameterRes getBenutzerPParameterResult() {
        return benutzerPParameterResult;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link BenutzerPParameterRes }
     *     
     */
    public void setBenutzerPParameterResult(BenutzerPParameterRes value) {
        this.benutzerPParameterResult = value;
    }

}
