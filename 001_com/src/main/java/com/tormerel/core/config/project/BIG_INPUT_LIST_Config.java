package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for big_input_list complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "big_input_list")
@XmlRootElement(name = "BIG_INPUT_LIST")
public class BIG_INPUT_LIST_Config extends LocalizedConfigParameter implements Serializable {

    /**
     * This keeps the serialVersionUID that is common to all config classes. Changing it breaks
     * stored serialized instances.
     */
    private final static long serialVersionUID = 44441L;
    /**
     * This is the only property of this class. It is null when the attribute is absent.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Get the value of the rowID property.
     *
     * Possible object is {@link Long }
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Set the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
