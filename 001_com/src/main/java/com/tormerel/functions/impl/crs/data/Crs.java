package com.tormerel.functions.impl.crs.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Each CRS element carries its data only as attributes; an absent attribute leaves the field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crs")
public class Crs {

    /**
     * Boxed Integer so a missing epsg attribute stays null instead of becoming zero.
     */
    @XmlAttribute(name = "epsg")
    protected Integer epsg;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * The cs attribute must match one of the Cs constant names exactly, or it does not bind.
     */
    @XmlAttribute(name = "cs")
    protected Cs cs;

    /**
     * Gets the value of the epsg property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getEpsg() {
        return epsg;
    }

    /**
     * Sets the value of the epsg property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setEpsg(Integer value) {
        this.epsg = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the cs property.
     *
     * @return possible object is {@link Cs }
     *
     */
    public Cs getCs() {
        return cs;
    }

    /**
     * Sets the value of the cs property.
     *
     * @param value allowed object is {@link Cs }
     *
     */
    public void setCs(Cs value) {
        this.cs = value;
    }

}
