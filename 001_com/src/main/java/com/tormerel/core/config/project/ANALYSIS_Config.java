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
 * JAXB binding for one ANALYSIS element: its styles, its name and a required identifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "analysis_STYLES",
    "analysis_Name"
})
@XmlRootElement(name = "ANALYSIS")
public class ANALYSIS_Config
    extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Each repeated ANALYSIS_STYLE element becomes one list entry, in document order.
	@XmlElement(name = "ANALYSIS_STYLE", required = true)
    protected List<ANALYSIS_STYLE_Config> analysis_STYLES = new FixedList<ANALYSIS_STYLE_Config>();
    @XmlElement(name = "analysis_name", required = true)
    protected Analysis_Name_Config analysis_Name;
    @XmlAttribute(name = "analysis_id", required = true)
    protected String analysis_Id;
    // Static licence marker for this element; it is shared by all instances and cannot be set.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Advanced";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the aNALYSISSTYLEs property.
     * 
     * @return
     *     possible object is
     *     {@link ANALYSIS_STYLE_Config }
     *     
     */
    public List<ANALYSIS_STYLE_Config> getANALYSIS_STYLES() {
        // Callers add styles through the returned list, so a null field is replaced rather than
        // returning null.
        if (analysis_STYLES == null) {
            analysis_STYLES = new FixedList<ANALYSIS_STYLE_Config>();
        }
        return this.analysis_STYLES;
    }

    /**
     * Gets the value of the analysisName property.
     * 
     * @return
     *     possible object is
     *     {@link Analysis_Name_Config }
     *     
     */
    public Analysis_Name_Config getAnalysis_Name() {
        return analysis_Name;
    }

    /**
     * Sets the value of the analysisName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Analysis_Name_Config }
     *     
     */
    public void setAnalysis_Name(Analysis_Name_Config value) {
        this.analysis_Name = value;
    }

    /**
     * Gets the value of the analysisId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnalysis_Id() {
        return analysis_Id;
    }

    /**
     * Sets the value of the analysisId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnalysis_Id(String value) {
        this.analysis_Id = value;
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
