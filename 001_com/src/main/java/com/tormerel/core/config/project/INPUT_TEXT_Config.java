package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type, bound only as the INPUT_TEXT root element. The only attribute it declares itself
 * is RowID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "INPUT_TEXT")
public class INPUT_TEXT_Config extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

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

    /**
     * RowID has no default, so it is null when missing from the XML.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

}
