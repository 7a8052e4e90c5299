/*
 * Binds the ConvertProjektionResponse root element to an object holding one ConvDetailRes, through
 * which callers reach the result status and the ConvType detail.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"convertProjektionResult"})
@XmlRootElement(name = "ConvertProjektionResponse")
public class ConvertProjektionResponse {

    // The explicit name maps the capitalised ConvertProjektionResult element onto this lower-case
    // field, which field access would otherwise bind as convertProjektionResult.
    @XmlElement(name = "ConvertProjektionResult", required = true)
    protected ConvDetailRes convertProjektionResult;

    /**
     *
     * @return possible object is
     * {@link ConvDetailRes }
     *
     */
    public ConvDetailRes getConvertProjektionResult() {
        return convertProjektionResult;
    }

    /**
     *
     * @param value allowed object is
     * {@link ConvDetailRes }
     *
     */
    public void setConvertProjektionResult(ConvDetailRes value) {
        this.convertProjektionResult = value;
    }

}
