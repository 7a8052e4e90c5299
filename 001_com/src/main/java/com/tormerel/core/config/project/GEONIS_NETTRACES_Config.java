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
    "geonis_NETTRACES"
})
@XmlRootElement(name = "GEONIS_NETTRACES")
public class GEONIS_NETTRACES_Config
    extends LocalizedConfigParameter
    implements Serializable{
	private static final long serialVersionUID = 44441l;
	
    // Marked required, but it starts as an empty list, so a missing GEONIS_NETTRACE element is not
    // caught here.
    @XmlElement(name = "GEONIS_NETTRACE", required = true)
    protected List<GEONIS_NETTRACE_Config> geonis_NETTRACES = new FixedList<GEONIS_NETTRACE_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the geonisNETTRACES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the geonisNETTRACES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGEONIS_NETTRACES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GEONIS_NETTRACE_Config }
     * 
     * 
     */
    public List<GEONIS_NETTRACE_Config> getGEONIS_NETTRACES() {
    	if (geonis_NETTRACES == null) {
    		geonis_NETTRACES = new FixedList<GEONIS_NETTRACE_Config>();
        }
        return this.geonis_NETTRACES;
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
