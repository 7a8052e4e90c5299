package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps one ROUTING_HIERARCHY element with one optional flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ROUTING_HIERARCHY")
public class ROUTING_HIERARCHY_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Nullable so an absent attribute can be told apart from false; the getter turns null into
     * true.
     */
    @XmlAttribute(name = "useHierarchy")
    protected Boolean useHierarchy;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the useHierarchy property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isUseHierarchy() {
        // An absent useHierarchy means true; only an explicit false disables it.
        if (useHierarchy == null) {
            return true;
        } else {
            return useHierarchy;
        }
    }

    /**
     * Sets the value of the useHierarchy property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setUseHierarchy(final Boolean value) {
        this.useHierarchy = value;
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
