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
"geonis_NETTRACE_LAYER_START",
"geonis_NETTRACE_LAYER_BARRIER",
"geonis_NETTRACE_LAYER_RESULTS"
})
@XmlRootElement(name = "GEONIS_NETTRACE")
public class GEONIS_NETTRACE_Config
    extends LocalizedConfigParameter
    implements Serializable{
	private static final long serialVersionUID = 44441l;
	
	// Required by the schema but may still be null; it is the only single element marked required.
	@XmlElement(name = "GEONIS_NETTRACE_LAYER_START", required = true)
    protected GEONIS_NETTRACE_LAYER_START_Config geonis_NETTRACE_LAYER_START;
    // Optional; it stays null when no barrier layer is configured.
    @XmlElement(name = "GEONIS_NETTRACE_LAYER_BARRIER")
    protected GEONIS_NETTRACE_LAYER_BARRIER_Config geonis_NETTRACE_LAYER_BARRIER;
    // Each GEONIS_NETTRACE_LAYER_RESULT element adds one entry, and having none gives an empty
    // list.
    @XmlElement(name = "GEONIS_NETTRACE_LAYER_RESULT")
    protected List<GEONIS_NETTRACE_LAYER_RESULT_Config> geonis_NETTRACE_LAYER_RESULTS = new FixedList<GEONIS_NETTRACE_LAYER_RESULT_Config>();
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the geonisNETTRACELAYERSTART property.
     * 
     * @return
     *     possible object is
     *     {@link GEONIS_NETTRACE_LAYER_START_Config }
     *     
     */
    public GEONIS_NETTRACE_LAYER_START_Config getGEONIS_NETTRACE_LAYER_START() {
        return geonis_NETTRACE_LAYER_START;
    }

    /**
     * Sets the value of the geonisNETTRACELAYERSTART property.
     * 
     * @param value
     *     allowed object is
     *     {@link GEONIS_NETTRACE_LAYER_START_Config }
     *     
     */
    public void setGEONIS_NETTRACE_LAYER_START(GEONIS_NETTRACE_LAYER_START_Config value) {
        this.geonis_NETTRACE_LAYER_START = value;
    }

    /**
     * Gets the value of the geonisNETTRACELAYERBARRIER property.
     * 
     * @return
     *     possible object is
     *     {@link GEONIS_NETTRACE_LAYER_BARRIER_Config }
     *     
     */
    public GEONIS_NETTRACE_LAYER_BARRIER_Config getGEONIS_NETTRACE_LAYER_BARRIER() {
        return geonis_NETTRACE_LAYER_BARRIER;
    }

    /**
     * Sets the value of the geonisNETTRACELAYERBARRIER property.
     * 
     * @param value
     *     allowed object is
     *     {@link GEONIS_NETTRACE_LAYER_BARRIER_Config }
     *     
     */
    public void setGEONIS_NETTRACE_LAYER_BARRIER(GEONIS_NETTRACE_LAYER_BARRIER_Config value) {
        this.geonis_NETTRACE_LAYER_BARRIER = value;
    }

    /**
     * Gets the value of the geonisNETTRACELAYERRESULT property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the geonisNETTRACELAYERRESULT property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGEONIS_NETTRACE_LAYER_RESULTS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GEONIS_NETTRACE_LAYER_RESULT_Config }
     * 
     * 
     */
    public List<GEONIS_NETTRACE_LAYER_RESULT_Config> getGEONIS_NETTRACE_LAYER_RESULTS() {
    	if (geonis_NETTRACE_LAYER_RESULTS == null) {
    		geonis_NETTRACE_LAYER_RESULTS = new FixedList<GEONIS_NETTRACE_LAYER_RESULT_Config>();
        }
        return this.geonis_NETTRACE_LAYER_RESULTS;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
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
