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
 * Wraps a repeated WFS_SERVICE element. Each list entry becomes one element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "wfs_SERVICES"
})
@XmlRootElement(name = "WFS_SERVICE_LIST")
public class WFS_SERVICE_LIST_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// Starts out as a FixedList. JAXB fills this instance in place when it unmarshals.
	@XmlElement(name = "WFS_SERVICE", required = true)
    protected List<Ogc_Mapservice> wfs_SERVICES = new FixedList<Ogc_Mapservice>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the wfs_SERVICES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the wfs_SERVICES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWFS_SERVICES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ogc_Mapservice }
     * 
     * 
     */
    public List<Ogc_Mapservice> getWFS_SERVICES() {
        // The field can still be null, for example after Java deserialization of a stream that
        // lacks it. Recreating the list here means callers always get a list they can add to.
        if (wfs_SERVICES == null) {
            wfs_SERVICES = new FixedList<Ogc_Mapservice>();
        }
        return this.wfs_SERVICES;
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
