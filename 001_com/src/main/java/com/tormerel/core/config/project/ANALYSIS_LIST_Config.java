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
 * JAXB binding for ANALYSIS_LIST, a container of ANALYSIS entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "analysises"
})
@XmlRootElement(name = "ANALYSIS_LIST")
public class ANALYSIS_LIST_Config
    extends LocalizedConfigParameter implements Serializable
{

	private static final long serialVersionUID = 44441L;
	// Each repeated ANALYSIS element becomes one list entry, in document order.
	@XmlElement(name = "ANALYSIS", required = true)
    protected List<ANALYSIS_Config> analysises = new FixedList<ANALYSIS_Config>();
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Advanced";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the aNALYSISs property.
     * 
     * @return
     *     possible object is
     *     {@link ANALYSIS_Config }
     *     
     */
    public List<ANALYSIS_Config> getANALYSISES() {
        // Returns the live list and never null; changes made through it change this object.
        if (analysises == null) {
            analysises = new FixedList<ANALYSIS_Config>();
        }
        return this.analysises;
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
