package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * Request element. It carries credentials first and then the same conversion fields as ConvType,
 * in the same order. Keep the two classes aligned when either one changes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sUser", "sPassword", "lConvertType", "lMeridian", "dRechtsBreiten", "dHochLaengen", "sAndere"})
@XmlRootElement(name = "ConvertProjektion")
public class ConvertProjektion {

    // Credentials are sent with each call and are not required by the schema.
    protected String sUser;
    protected String sPassword;
    // The long codes are primitives, so a value never set is sent as 0.
    protected long lConvertType;
    protected long lMeridian;
    // The decimals are marked required, but the field is null until set, and a null is not
    // rejected here.
    @XmlElement(required = true)
    protected BigDecimal dRechtsBreiten;
    @XmlElement(required = true)
    protected BigDecimal dHochLaengen;

    // Optional trailing string, left out when null.
    protected String sAndere;

    /**
     * Gets the value of the sUser property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSUser() {
        return sUser;
    }

    /**
     * Sets the value of the sUser property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Gets the value of the sPassword property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Sets the value of the sPassword property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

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
