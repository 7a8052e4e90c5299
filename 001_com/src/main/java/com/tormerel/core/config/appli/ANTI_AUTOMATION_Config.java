package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java klass for ANTI_AUTOMATION complex type
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ANTI_AUTOMATION">
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
 *       &lt;sequence>
 *         &lt;element name="SESSION_LOCKOUTS" type="SESSION_LOCKOUTS"/>
 *         &lt;element name="USERNAME_LOCKOUTS" type=
 *         "USERNAME_LOCKOUTS"/>
 *       &lt;/sequence>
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
@XmlType(name = "", propOrder = { "session_LOCKOUTS", "username_LOCKOUTS" })
@XmlRootElement(name = "ANTI_AUTOMATION")
public class ANTI_AUTOMATION_Config extends NamedParameter implements Serializable {

    private static final long serialVersion = 44442;

    // Required by the schema, but nothing here checks it; the field is null until set or
    // unmarshalled.
    @XmlElement(name = "SESSION_LOCKOUTS", required = true)
    protected SESSION_LOCKOUTS_Config session_LOCKOUTS;

    // Like SESSION_LOCKOUTS, required by the schema but null until set or unmarshalled.
    @XmlElement(name = "USERNAME_LOCKOUTS", required = true)
    protected USERNAME_LOCKOUTS_Config username_LOCKOUTS;

    // The schema declares RowID as decimal but it maps to Long, so fractional values cannot be
    // held.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the session_LOCKOUTS property.
     *
     * @return possible object is {@link SESSION_LOCKOUTS_Config }
     */
    public SESSION_LOCKOUTS_Config getSESSION_LOCKOUTS() {
        // May return null when the element is absent.
        return session_LOCKOUTS;
    }

    /**
     * Sets the value of the session_LOCKOUTS property.
     *
     * @param value allowed object is {@link SESSION_LOCKOUTS_Config }
     */
    public void setSESSION_LOCKOUTS(SESSION_LOCKOUTS_Config value) {
        this.session_LOCKOUTS = value;
    }

    /**
     * Gets the value of the username_LOCKOUTS property.
     *
     * @return possible object is {@link USERNAME_LOCKOUTS_Config }
     */
    public USERNAME_LOCKOUTS_Config getUSERNAME_LOCKOUTS() {
        // May return null when the element is absent.
        return username_LOCKOUTS;
    }

    /**
     * Sets the value of the username_LOCKOUTS property.
     *
     * @param value allowed object is {@link USERNAME_LOCKOUTS_Config }
     */
    public void setUSERNAME_LOCKOUTS(USERNAME_LOCKOUTS_Config value) {
        this.username_LOCKOUTS = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return possible object is {@link Long }
     */
    public Long getRowID() {
        // Null when the attribute is absent.
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        // Null removes the attribute on marshalling.
        this.rowID = value;
    }

}
