package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one ROUTEIDFIELD element, which has only attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ROUTEIDFIELD")
public class ROUTEIDFIELD_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;

    /**
     * Marked required for the schema; a missing attribute still leaves selfield null after
     * unmarshal.
     */
    @XmlAttribute(name = "selfield", required = true)
    protected String selfield;

    /**
     * Static and unbound, so the lic value cannot be set from the XML.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the selfield property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSelfield() {
        return selfield;
    }

    /**
     * Sets the value of the selfield property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSelfield(final String value) {
        this.selfield = value;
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
