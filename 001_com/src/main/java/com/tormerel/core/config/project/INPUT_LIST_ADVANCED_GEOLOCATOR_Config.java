package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The named XML type lets this class be reused as a schema type, and propOrder puts the tooltip
 * element first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "input_list_advanced_geolocator", propOrder = { "input_List_Advanced_Tooltip" })
@XmlRootElement(name = "INPUT_LIST_ADVANCED_GEOLOCATOR")
public class INPUT_LIST_ADVANCED_GEOLOCATOR_Config extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "input_list_advanced_tooltip")
    protected Input_List_Advanced_Tooltip_Config input_List_Advanced_Tooltip;
    @XmlAttribute(name = "start_min_length")
    protected BigInteger start_Min_Length;
    @XmlAttribute(name = "start_search_timeout")
    protected BigInteger start_Search_Timeout;

    /**
     * Gets the value of the inputListAdvancedTooltip property.
     *
     * @return
     *     possible object is
     *     {@link Input_List_Advanced_Tooltip_Config }
     *
     */
    public Input_List_Advanced_Tooltip_Config getInput_List_Advanced_Tooltip() {
        return input_List_Advanced_Tooltip;
    }

    /**
     * Sets the value of the inputListAdvancedTooltip property.
     *
     * @param value
     *     allowed object is
     *     {@link Input_List_Advanced_Tooltip_Config }
     *
     */
    public void setInput_List_Advanced_Tooltip(Input_List_Advanced_Tooltip_Config value) {
        this.input_List_Advanced_Tooltip = value;
    }

    /**
     * Gets the value of the startMinLength property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getStart_Min_Length() {
        // The getter builds a new BigInteger of 1 on every call when the value is absent. A
        // returned default is never stored, so setting it later has no effect on this object.
        if (start_Min_Length == null) {
            return new BigInteger("1");
        } else {
            return start_Min_Length;
        }
    }

    /**
     * Sets the value of the startMinLength property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setStart_Min_Length(BigInteger value) {
        this.start_Min_Length = value;
    }

    /**
     * Gets the value of the startSearchTimeout property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getStart_Search_Timeout() {
        // When the timeout is absent it reads as 500 in the unit the consumer uses. As with the
        // minimum length, the default is not stored in the field.
        if (start_Search_Timeout == null) {
            return new BigInteger("500");
        } else {
            return start_Search_Timeout;
        }
    }

    /**
     * Sets the value of the startSearchTimeout property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setStart_Search_Timeout(BigInteger value) {
        this.start_Search_Timeout = value;
    }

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

    @XmlAttribute(name = "RowID")
    protected Long rowID;

}
