package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains only a required start time field, while VIDEO_TIME_ROADSTAR also carries frame rates.
 * The two element names are separate root elements that share the same TIMEFIELD_START type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "timefield_START"
})
@XmlRootElement(name = "VIDEO_TIME_DFG")
public class VIDEO_TIME_DFG_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// Marked required, but the setter accepts null and nothing here checks it.
	@XmlElement(name = "TIMEFIELD_START", required = true)
    protected TIMEFIELD_START_Config timefield_START;
    // Constant only. It is not stored per instance and not set from the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the timefield_START property.
     * 
     * @return
     *     possible object is
     *     {@link TIMEFIELD_START_Config }
     *     
     */
    public TIMEFIELD_START_Config getTIMEFIELD_START() {
        return timefield_START;
    }

    /**
     * Sets the value of the timefield_START property.
     * 
     * @param value
     *     allowed object is
     *     {@link TIMEFIELD_START_Config }
     *     
     */
    public void setTIMEFIELD_START(TIMEFIELD_START_Config value) {
        this.timefield_START = value;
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

}
