package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für VorschauGesRes complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType name="VorschauGesRes">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="status" type="ResultStatus"/>
 *         <element name="Vorschau" type="VorschauRes"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VorschauGesRes", propOrder = {
    "status",
    "vorschau"
})
public class VorschauGesRes {

    // Both elements are required by the schema, but without schema validation either can still be
    // null after unmarshalling; check before dereferencing.
    @XmlElement(required = true)
    protected ResultStatus status;
    @XmlElement(name = "Vorschau", required = true)
    protected VorschauRes vorschau;

    /**
     * Ruft den Wert der status-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link ResultStatus }
     *     
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link ResultStatus }
     *     
     */
    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    /**
     * Ruft den Wert der vorschau-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link VorschauRes }
     *     
     */
    public VorschauRes getVorschau() {
        return vorschau;
    }

    /**
     * Legt den Wert der vorschau-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link VorschauRes }
     *     
     */
    public void setVorschau(VorschauRes value) {
        this.vorschau = value;
    }

}
