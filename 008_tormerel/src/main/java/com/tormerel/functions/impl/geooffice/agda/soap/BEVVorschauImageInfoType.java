package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * The Java class name differs from the XML type name BEVVorschauImageInfo given here; the type
 * name is what the schema uses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVVorschauImageInfo", propOrder = { "dBreitengrad", "dLaengengrad", "lMeterbreite", "lMeterhoehe",
        "extent", "sDateiname", "sTitel" })
public class BEVVorschauImageInfoType {

    // Only the two coordinates are required; the remaining object fields are optional and come
    // back null when absent.
    @XmlElement(required = true)
    protected BigDecimal dBreitengrad;
    @XmlElement(required = true)
    protected BigDecimal dLaengengrad;
    // These long fields default to 0 when missing, so 0 cannot be told apart from an absent
    // element.
    protected long lMeterbreite;
    protected long lMeterhoehe;
    // The extent is held in an ArrayOfDecimal wrapper rather than a Java list.
    protected ArrayOfDecimal extent;
    protected String sDateiname;
    protected String sTitel;

    /**
     * Gets the value of the dBreitengrad property.
     * 
     * @return possible object is
     *         {@link BigDecimal }
     *         
     */
    public BigDecimal getDBreitengrad() {
        return dBreitengrad;
    }

    /**
     * Sets the value of the dBreitengrad property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDBreitengrad(BigDecimal value) {
        this.dBreitengrad = value;
    }

    /**
     * Gets the value of the dLaengengrad property.
     * 
     * @return possible object is
     *         {@link BigDecimal }
     *         
     */
    public BigDecimal getDLaengengrad() {
        return dLaengengrad;
    }

    /**
     * Sets the value of the dLaengengrad property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDLaengengrad(BigDecimal value) {
        this.dLaengengrad = value;
    }

    /**
     * Gets the value of the lMeterbreite property.
     * 
     */
    public long getLMeterbreite() {
        return lMeterbreite;
    }

    /**
     * Sets the value of the lMeterbreite property.
     * 
     */
    public void setLMeterbreite(long value) {
        this.lMeterbreite = value;
    }

    /**
     * Gets the value of the lMeterhoehe property.
     * 
     */
    public long getLMeterhoehe() {
        return lMeterhoehe;
    }

    /**
     * Sets the value of the lMeterhoehe property.
     * 
     */
    public void setLMeterhoehe(long value) {
        this.lMeterhoehe = value;
    }

    /**
     * Gets the value of the extent property.
     * 
     * @return possible object is
     *         {@link ArrayOfDecimal }
     *         
     */
    public ArrayOfDecimal getExtent() {
        return extent;
    }

    /**
     * Sets the value of the extent property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfDecimal }
     *     
     */
    public void setExtent(ArrayOfDecimal value) {
        this.extent = value;
    }

    /**
     * Gets the value of the sDateiname property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSDateiname() {
        return sDateiname;
    }

    /**
     * Sets the value of the sDateiname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDateiname(String value) {
        this.sDateiname = value;
    }

    /**
     * Gets the value of the sTitel property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSTitel() {
        return sTitel;
    }

    /**
     * Sets the value of the sTitel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSTitel(String value) {
        this.sTitel = value;
    }

}
