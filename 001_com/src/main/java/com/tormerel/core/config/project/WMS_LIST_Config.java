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
 * Holds the repeated WMS_SERVICE_DESC elements. There is no setter, so the list is changed only
 * through its getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "wms_SERVICE_DESCS"
})
@XmlRootElement(name = "WMS_LIST")
public class WMS_LIST_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// Eagerly set to a FixedList. Each entry is written as one WMS_SERVICE_DESC element, in order.
	@XmlElement(name = "WMS_SERVICE_DESC", required = true)
    protected List<WMS_SERVICE_DESC_Config> wms_SERVICE_DESCS = new FixedList<WMS_SERVICE_DESC_Config>();
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the wms_SERVICE_DESCS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the wms_SERVICE_DESCS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWMS_SERVICE_DESCS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WMS_SERVICE_DESC_Config }
     * 
     * 
     */
    public List<WMS_SERVICE_DESC_Config> getWMS_SERVICE_DESCS() {
        // Guards against a null field, so the caller always gets the live list and never a copy.
        if (wms_SERVICE_DESCS == null) {
            wms_SERVICE_DESCS = new FixedList<WMS_SERVICE_DESC_Config>();
        }
        return this.wms_SERVICE_DESCS;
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
