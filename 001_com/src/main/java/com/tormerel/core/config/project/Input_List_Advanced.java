package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "input_list_advanced", propOrder = {
    "input_List_Advanced_Tooltip"
})
public class Input_List_Advanced extends LocalizedConfigParameter implements Serializable
{

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "input_list_advanced_tooltip")
    protected Input_List_Advanced_Tooltip_Config input_List_Advanced_Tooltip;
    @XmlAttribute(name = "start_min_length")
    protected BigInteger start_Min_Length;
    @XmlAttribute(name = "start_search_timeout")
    protected BigInteger start_Search_Timeout;
    @XmlAttribute(name = "searchoption")
    protected Search_Option_List searchoption;
    @XmlAttribute(name = "max_listvalue_count")
    protected BigInteger max_Listvalue_Count;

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
        // When the value is absent it reads as 1, created fresh on each call and never stored in
        // the field.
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
        // When the timeout is absent it reads as 500, the same default as in the geolocator
        // config.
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
     * Gets the value of the searchoption property.
     *
     * @return
     *     possible object is
     *     {@link Search_Option_List }
     *
     */
    public Search_Option_List getSearchoption() {
        // When searchoption is absent it reads as STARTS___WITH.
        if (searchoption == null) {
            return Search_Option_List.STARTS___WITH;
        } else {
            return searchoption;
        }
    }

    /**
     * Sets the value of the searchoption property.
     *
     * @param value
     *     allowed object is
     *     {@link Search_Option_List }
     *
     */
    public void setSearchoption(Search_Option_List value) {
        this.searchoption = value;
    }

    /**
     * Gets the value of the maxListvalueCount property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getMax_Listvalue_Count() {
        // Unlike the other numeric settings, this one has no default and returns null when absent.
        return max_Listvalue_Count;
    }

    /**
     * Sets the value of the maxListvalueCount property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setMax_Listvalue_Count(BigInteger value) {
        this.max_Listvalue_Count = value;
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
