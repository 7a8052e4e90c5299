package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only a RowID attribute is bound here. Everything else comes from LocalizedConfigParameter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "input_list")
@XmlRootElement(name = "INPUT_LIST")
public class INPUT_LIST_Config extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

    /**
     * Gets the value of the rowID property.
     *
     * @return
     *     possible object is
     *     {@link Long }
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
     *     {@link Long }
     *
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

    /**
     * RowID is nullable and has no default, so getRowID returns null when the attribute is absent.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

}
