package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Links this client config to a result field through an untyped reference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "INTEGRATORCLIENTCONFIG")
public class INTEGRATORCLIENTCONFIG_Config extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

    /**
     * The adapter keeps any simple XML type as an Object. The required flag is checked only under
     * schema validation, so this may be null.
     */
    @XmlAttribute(name = "ref_resultfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Resultfield;

    /**
     * LIC is static, so JAXB does not bind it as a per-instance attribute. It stays a constant of
     * the class.
     */
    @XmlAttribute(name = "lic")
    static public final String LIC = "WebOffice Standard";

    /**
     * Gets the value of the ref_Resultfield property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getRef_Resultfield() {
        return ref_Resultfield;
    }

    /**
     * Sets the value of the ref_Resultfield property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setRef_Resultfield(Object value) {
        this.ref_Resultfield = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return
     *     possible object is
     *     {@link Long}
     *
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value
     *     allowed object is
     *     {@link Long}
     *
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

    @XmlAttribute(name = "RowID")
    protected Long rowID;

}
