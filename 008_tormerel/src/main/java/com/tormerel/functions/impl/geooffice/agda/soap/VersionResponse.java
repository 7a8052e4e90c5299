package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="VersionResult" type="VersionsInfo"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "versionResult"
})
@XmlRootElement(name = "VersionResponse")
public class VersionResponse {

    // Marked required, but JAXB does not validate on unmarshalling by default, so a missing
    // element still yields null here.
    @XmlElement(name = "VersionResult", required = true)
    protected VersionsInfo versionResult;

    /**
     * Ruft den Wert der versionResult-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link VersionsInfo }
     *     
     */
    public VersionsInfo getVersionResult() {
        return versionResult;
    }

    /**
     * Legt den Wert der versionResult-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link VersionsInfo }
     *     
     */
    public void setVersionResult(VersionsInfo value) {
        this.versionResult = value;
    }

}
