package com.tormerel.weboffice.commons.epsg.crs.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for crs complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="crs"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="epsg" type="{http://www.w3.org/2001/XMLSchema}int" /&gt;
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="cs" type="{}cs" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crs")
public class Crs
{

    /**
     * Boxed because the attribute is optional; a null value breaks int comparisons in EpsgUtil.
     */
    @XmlAttribute(name = "epsg")
    protected Integer epsg;
    /**
     * Stays null when the attribute is absent, and EpsgUtil.toEpsgName then returns null for that
     * code.
     */
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Stays null when the attribute is absent; an unlisted token also yields null instead of an
     * exception.
     */
    @XmlAttribute(name = "cs")
    protected Cs cs;

    /**
     * Gets the value of the epsg property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getEpsg()
    {
        return epsg;
    }

    /**
     * Sets the value of the epsg property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setEpsg(Integer value)
    {
        this.epsg = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the cs property.
     *
     * @return possible object is {@link Cs }
     */
    public Cs getCs()
    {
        return cs;
    }

    /**
     * Sets the value of the cs property.
     *
     * @param value allowed object is {@link Cs }
     */
    public void setCs(Cs value)
    {
        this.cs = value;
    }

}
