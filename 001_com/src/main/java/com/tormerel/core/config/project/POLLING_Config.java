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
 * This is the polling configuration, with an optional TIMESTAMP child and a fetch timeout.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"timestamp"})
@XmlRootElement(name = "POLLING")
public class POLLING_Config extends LocalizedConfigParameter implements Serializable {
    private static final long serialVersionUID = 44441L;
	
    @XmlElement(name = "TIMESTAMP")
	protected TIMESTAMP_Config timestamp;
    @XmlAttribute(name = "fetch_timeout")
    protected Double fetch_Timeout;
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

	/**
	 * Gets the value of the timestamp property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TIMESTAMP_Config }
	 *     
	 */
	public TIMESTAMP_Config getTIMESTAMP() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TIMESTAMP_Config }
	 *     
	 */
	public void setTIMESTAMP(TIMESTAMP_Config value) {
		this.timestamp = value;
	}

	/**
	 * Gets the value of the fetch_Timeout property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *     
	 */
	public double getFetch_Timeout() {
		// A missing timeout becomes 300.0; the getter returns a primitive, so it never yields
		// null.
		if (fetch_Timeout == null) {
			return 300.0d;
		} else {
		    return fetch_Timeout;
		}
	}

	/**
	 * Sets the value of the fetch_Timeout property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *     
	 */
	public void setFetch_Timeout(Double value) {
		// Passing null here restores the 300.0 default on the next read.
		this.fetch_Timeout = value;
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
