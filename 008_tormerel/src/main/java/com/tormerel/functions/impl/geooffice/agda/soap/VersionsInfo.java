package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für VersionsInfo complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType name="VersionsInfo">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="VERSION" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VersionsInfo", propOrder = {
    "version"
})
public class VersionsInfo {

    // The getter and setter are named getVERSION and setVERSION, yet field access means only this
    // field and its annotation decide the XML name.
    @XmlElement(name = "VERSION")
    protected String version;

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getVERSION() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setVERSION(String value) {
        this.version = value;
    }

}
