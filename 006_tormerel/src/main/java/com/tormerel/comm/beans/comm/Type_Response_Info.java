package com.tormerel.comm.beans.comm;

import com.tormerel.comm.beans.esri.Type_Auth_Info;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_response_info complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="type_response_info"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.tormerel.com/schemas/ags_rest_common}type_response_base"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.tormerel.com/schemas/ags_rest_common}authInfo"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="currentVersion" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="fullVersion" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="owningSystemUrl" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="owningTenant" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="owningAccountId" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="soapUrl" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="secureSoapUrl" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_info", namespace = "http://www.tormerel.com/schemas/ags_rest_common", propOrder = {
"authInfo"
})
public class Type_Response_Info
    extends Type_Response_Base
{

    // authInfo comes after the inherited error element in document order, because JAXB writes
    // superclass properties first. The schema requires it, yet an absent element still leaves the
    // field null unless schema validation is switched on.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_common", required = true)
    protected Type_Auth_Info authInfo;
    // All seven attributes are optional strings kept exactly as read. No version parsing or URL
    // checking happens here; an absent attribute stays null and is left out when marshalling.
    @XmlAttribute(name = "currentVersion")
    protected String currentVersion;
    @XmlAttribute(name = "fullVersion")
    protected String fullVersion;
    @XmlAttribute(name = "owningSystemUrl")
    protected String owningSystemUrl;
    @XmlAttribute(name = "owningTenant")
    protected String owningTenant;
    @XmlAttribute(name = "owningAccountId")
    protected String owningAccountId;
    @XmlAttribute(name = "soapUrl")
    protected String soapUrl;
    @XmlAttribute(name = "secureSoapUrl")
    protected String secureSoapUrl;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Auth_Info }
     *     
     */
    public Type_Auth_Info getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Auth_Info }
     *     
     */
    public void setAuthInfo(Type_Auth_Info value) {
        // Replaces the element as a whole; passing null makes the marshalled output omit authInfo
        // even though the schema requires it.
        this.authInfo = value;
    }

    /**
     * Gets the value of the currentVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrentVersion() {
        // currentVersion and fullVersion are independent strings; nothing here keeps them
        // consistent with each other.
        return currentVersion;
    }

    /**
     * Sets the value of the currentVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrentVersion(String value) {
        this.currentVersion = value;
    }

    /**
     * Gets the value of the fullVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFullVersion() {
        return fullVersion;
    }

    /**
     * Sets the value of the fullVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFullVersion(String value) {
        this.fullVersion = value;
    }

    /**
     * Gets the value of the owningSystemUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwningSystemUrl() {
        // Stored as text rather than java.net.URL, so a malformed value is neither rejected on
        // read nor normalised on write.
        return owningSystemUrl;
    }

    /**
     * Sets the value of the owningSystemUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwningSystemUrl(String value) {
        this.owningSystemUrl = value;
    }

    /**
     * Gets the value of the owningTenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwningTenant() {
        return owningTenant;
    }

    /**
     * Sets the value of the owningTenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwningTenant(String value) {
        this.owningTenant = value;
    }

    /**
     * Gets the value of the owningAccountId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwningAccountId() {
        // owningTenant and owningAccountId are separate attributes; setting one does not touch the
        // other.
        return owningAccountId;
    }

    /**
     * Sets the value of the owningAccountId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwningAccountId(String value) {
        this.owningAccountId = value;
    }

    /**
     * Gets the value of the soapUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSoapUrl() {
        // soapUrl and secureSoapUrl are set separately, and neither is checked for any particular
        // scheme.
        return soapUrl;
    }

    /**
     * Sets the value of the soapUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSoapUrl(String value) {
        this.soapUrl = value;
    }

    /**
     * Gets the value of the secureSoapUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecureSoapUrl() {
        return secureSoapUrl;
    }

    /**
     * Sets the value of the secureSoapUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecureSoapUrl(String value) {
        this.secureSoapUrl = value;
    }

}
