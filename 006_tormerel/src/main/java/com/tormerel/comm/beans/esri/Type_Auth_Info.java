package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_auth_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Auth_Info extends AJAXBBean {

    /**
     * Stored exactly as given. Nothing here checks that it is a well-formed URL.
     */
    @XmlAttribute(name = "tokenServicesUrl")
    protected String tokenServicesUrl;
    @XmlAttribute(name = "isTokenBasedSecurity")
    protected Boolean isTokenBasedSecurity;
    /**
     * BigInteger has no size limit. Narrowing it with intValue or longValue silently keeps only
     * the low-order bits when the value is too large.
     */
    @XmlAttribute(name = "shortLivedTokenValidity")
    protected BigInteger shortLivedTokenValidity;

    /**
     * Gets the value of the tokenServicesUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTokenServicesUrl() {
        return tokenServicesUrl;
    }

    /**
     * Sets the value of the tokenServicesUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTokenServicesUrl(String value) {
        this.tokenServicesUrl = value;
    }

    /**
     * Gets the value of the isTokenBasedSecurity property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsTokenBasedSecurity() {
        // Returns Boolean, not boolean, unlike the capability getters. Null means the attribute
        // was absent and must be checked before unboxing, or a NullPointerException follows.
        return isTokenBasedSecurity;
    }

    /**
     * Sets the value of the isTokenBasedSecurity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsTokenBasedSecurity(Boolean value) {
        this.isTokenBasedSecurity = value;
    }

    /**
     * Gets the value of the shortLivedTokenValidity property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getShortLivedTokenValidity() {
        return shortLivedTokenValidity;
    }

    /**
     * Sets the value of the shortLivedTokenValidity property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setShortLivedTokenValidity(BigInteger value) {
        this.shortLivedTokenValidity = value;
    }

}
