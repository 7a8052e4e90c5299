package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java klass for AUTHENTICATION_HTTP complex type
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AUTHENTICATION_HTTP">
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
 *       &lt;attribute name="portal_url" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="http_referer" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="use_only_roles" type="{http://www.w3.org/2001/XMLSchema}boolean" />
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
@XmlType(name = "")
@XmlRootElement(name = "AUTHENTICATION_HTTP")
public class AUTHENTICATION_HTTP_Config extends NamedParameter implements Serializable {

    private static final long serialVersion = 44442;

    /**
     * No default; stays null when the attribute is absent.
     */
    @XmlAttribute(name = "portal_url")
    protected String portal_Url;

    /**
     * No default; stays null when the attribute is absent.
     */
    @XmlAttribute(name = "http_referer")
    protected String http_Referer;

    /**
     * Null when absent; the getter reads that as false.
     */
    @XmlAttribute(name = "use_only_roles")
    protected Boolean use_Only_Roles;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the portal_Url property.
     *
     * @return possible object is {@link String }
     */
    public String getPortal_Url() {
        // May return null; callers must handle a missing portal URL.
        return portal_Url;
    }

    /**
     * Sets the value of the portal_Url property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPortal_Url(String value) {
        this.portal_Url = value;
    }

    /**
     * Gets the value of the http_Referer property.
     *
     * @return possible object is {@link String }
     */
    public String getHttp_Referer() {
        // May return null when no referer is configured.
        return http_Referer;
    }

    /**
     * Sets the value of the http_Referer property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHttp_Referer(String value) {
        this.http_Referer = value;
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
        // Null restores the default of false.
        this.use_Only_Roles = value;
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
