package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one ROUTING_IMPEDANCE element, which names the attribute used for impedance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ROUTING_IMPEDANCE")
public class ROUTING_IMPEDANCE_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Required by the schema, but not enforced on unmarshal, so callers should expect null when it
     * is missing.
     */
    @XmlAttribute(name = "impedanceAttributeName", required = true)
    protected String impedanceAttributeName;

    /**
     * A static constant that JAXB never binds, so the XML cannot change it.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the impedanceAttributeName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getImpedanceAttributeName() {
        return impedanceAttributeName;
    }

    /**
     * Sets the value of the impedanceAttributeName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setImpedanceAttributeName(final String value) {
        this.impedanceAttributeName = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setRowID(final Long value) {
        this.rowID = value;
    }

}
