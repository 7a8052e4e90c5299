package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java klass for AUTHENTICATION_JNDI_LDAP complex type
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AUTHENTICATION_JNDI_LDAP">
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
 *       &lt;sequence>
 *         &lt;element name="JNDI_LDAP" type=
 *         "JNDI_LDAP" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="um_use_domain" type=
 *       "{http://www.w3.org/2001/XMLSchema}boolean"
 *       />
 *       &lt;attribute name="use_only_roles" type=
 *       "{http://www.w3.org/2001/XMLSchema}boolean"
 *       />
 *       &lt;attribute name="secure_url" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="anonymous_login" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="use_as_fallback_authentication_um" type=
 *       "{http://www.w3.org/2001/XMLSchema}boolean"
 *       />
 *       &lt;attribute name="RowID" type=
 *       "{http://www.w3.org/2001/XMLSchema}decimal"
 *       />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jndi_LDAPS" })
@XmlRootElement(name = "AUTHENTICATION_JNDI_LDAP")
public class AUTHENTICATION_JNDI_LDAP_Config extends NamedParameter implements Serializable {

    private static final long serialVersion = 44442;

    // The schema needs at least one JNDI_LDAP element, but an empty list is accepted here.
    @XmlElement(name = "JNDI_LDAP", required = true)
    protected List<JNDI_LDAP_Config> jndi_LDAPS = new FixedList<JNDI_LDAP_Config>();

    // The Boolean attributes below stay null when absent; their getters read null as false.
    @XmlAttribute(name = "um_use_domain")
    protected Boolean um_Use_Domain;

    @XmlAttribute(name = "use_only_roles")
    protected Boolean use_Only_Roles;

    // No default; stays null when the attribute is absent.
    @XmlAttribute(name = "secure_url")
    protected String secure_Url;

    // No default; stays null when the attribute is absent.
    @XmlAttribute(name = "anonymous_login")
    protected String anonymous_Login;

    // Null when absent; the getter reads that as false.
    @XmlAttribute(name = "use_as_fallback_authentication_um")
    protected Boolean use_As_Fallback_Authentication_Um;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the jndi_LDAPS property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the jndi_LDAPS property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getJNDI_LDAPS().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link JNDI_LDAP_Config }
     *
     *
     */
    public List<JNDI_LDAP_Config> getJNDI_LDAPS() {
        // Unmarshalling may leave the field null, so the list is recreated on demand and the
        // getter never returns null.
        if (jndi_LDAPS == null) {
            jndi_LDAPS = new FixedList<JNDI_LDAP_Config>();
        }
        return this.jndi_LDAPS;
    }

    /**
     * Gets the value of the um_Use_Domain property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isUm_Use_Domain() {
        // Unboxes safely; a missing attribute means false.
        return um_Use_Domain == null ? false : um_Use_Domain;
    }

    /**
     * Sets the value of the um_Use_Domain property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setUm_Use_Domain(Boolean value) {
        this.um_Use_Domain = value;
    }

    /**
     * Gets the value of the use_Only_Roles property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isUse_Only_Roles() {

        // Unboxes safely; a missing attribute means false.
        return use_Only_Roles == null ? false : use_Only_Roles;
    }

    /**
     * Sets the value of the use_Only_Roles property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setUse_Only_Roles(Boolean value) {
        this.use_Only_Roles = value;
    }

    /**
     * Gets the value of the secure_Url property.
     *
     * @return possible object is {@link String }
     */
    public String getSecure_Url() {
        // May return null when the attribute is absent.
        return secure_Url;
    }

    /**
     * Sets the value of the secure_Url property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSecure_Url(String value) {
        this.secure_Url = value;
    }

    /**
     * Gets the value of the anonymous_Login property.
     *
     * @return possible object is {@link String }
     */
    public String getAnonymous_Login() {
        // May return null when the attribute is absent.
        return anonymous_Login;
    }

    /**
     * Sets the value of the anonymous_Login property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAnonymous_Login(String value) {
        this.anonymous_Login = value;
    }

    /**
     * Gets the value of the use_As_Fallback_Authentication_Um property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isUse_As_Fallback_Authentication_Um() {
        // Unboxes safely; a missing attribute means false.
        return use_As_Fallback_Authentication_Um == null ? false : use_As_Fallback_Authentication_Um;
    }

    /**
     * Sets the value of the use_As_Fallback_Authentication_Um property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setUse_As_Fallback_Authentication_Um(Boolean value) {
        this.use_As_Fallback_Authentication_Um = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return possible object is {@link Long }
     */
    public Long getRowID() {
        // Declared decimal in the schema but held as Long.
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
