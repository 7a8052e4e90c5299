package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	    "geolocators"
	})
@XmlRootElement(name = "GEOLOCATORS")
public class GEOLOCATORS_Config
    extends LocalizedConfigParameter
    implements Serializable{
	private static final long serialVersionUID = 44441l;
	
    // Starts out non-null, so an element with no GEOLOCATOR children yields an empty list.
    @XmlElement(name = "GEOLOCATOR")
    protected List<GEOLOCATOR_Config> geolocators = new FixedList<GEOLOCATOR_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the GEOLOCATORS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the GEOLOCATORS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGEOLOCATORS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GEOLOCATOR_Config }
     * 
     * 
     */
    public List<GEOLOCATOR_Config> getGEOLOCATORS() {
    	// Guards against the field being set to null, so this getter never returns null.
    	if (geolocators == null) {
        	geolocators = new FixedList<GEOLOCATOR_Config>();
        }
        return this.geolocators;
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
