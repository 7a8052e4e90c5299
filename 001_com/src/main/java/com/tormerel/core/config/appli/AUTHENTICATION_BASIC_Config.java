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
 * Java klass for AUTHENTICATION_BASIC complex type
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AUTHENTICATION_BASIC">
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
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
@XmlRootElement(name = "AUTHENTICATION_BASIC")
public class AUTHENTICATION_BASIC_Config extends NamedParameter implements Serializable {

    private static final long serialVersion = 44442;

    /**
     * Null when absent; the getter reads that as false.
     */
    @XmlAttribute(name = "use_only_roles")
    protected Boolean use_Only_Roles;

    @XmlAttribute(name = "RowID")
    protected Long rowID;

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
