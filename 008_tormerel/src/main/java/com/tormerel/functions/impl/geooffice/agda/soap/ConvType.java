package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * The two long codes come first, then the two decimals, then the optional string, in propOrder
 * sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvType", propOrder = {"lConvertType", "lMeridian", "dRechtsBreiten", "dHochLaengen", "sAndere"})
public class ConvType {

    // The primitive long fields default to 0 and are always written out.
    protected long lConvertType;
    protected long lMeridian;
    // BigDecimal keeps the decimal value exactly as written, without binary rounding. A null value
    // still passes despite required.
    @XmlElement(required = true)
    protected BigDecimal dRechtsBreiten;
    @XmlElement(required = true)
    protected BigDecimal dHochLaengen;

    // Optional, so a null value is left out of the output.
    protected String sAndere;

    /**
     * Gets the value of the lConvertType property.
     *
     */
    public long getLConvertType() {
        return lConvertType;
    }

    /**
     * Sets the value of the lConvertType property.
     *
     */
    public void setLConvertType(long value) {
        this.lConvertType = value;
    }

    /**
     * Gets the value of the lMeridian property.
     *
     */
    public long getLMeridian() {
        return lMeridian;
    }

    /**
     * Sets the value of the lMeridian property.
     *
     */
    public void setLMeridian(long value) {
        this.lMeridian = value;
    }

    /**
     * Gets the value of the dRechtsBreiten property.
     *
     */
    public BigDecimal getDRechtsBreiten() {
        return dRechtsBreiten;
    }

    /**
     * Sets the value of the dRechtsBreiten property.
     *
     */
    public void setDRechtsBreiten(BigDecimal value) {
        this.dRechtsBreiten = value;
    }

    /**
     * Gets the value of the dHochLaengen property.
     *
     */
    public BigDecimal getDHochLaengen() {
        return dHochLaengen;
    }

    /**
     * Sets the value of the dHochLaengen property.
     *
     */
    public void setDHochLaengen(BigDecimal value) {
        this.dHochLaengen = value;
    }

    /**
     *
     * @return possible object is {@link String }
     *
     */
    public String getSAndere() {
        return sAndere;
    }

    /**
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSAndere(String value) {
        this.sAndere = value;
    }

}
