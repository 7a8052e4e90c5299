package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB binding for one network trace use case: start, barrier and result layers, a name, GUI
 * settings and trace options.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "nettrace_LAYER_STARTS",
    "nettrace_LAYER_BARRIERS",
    "nettrace_LAYER_RESULTS",
    "analysis_Usecase_Nettrace_Name",
    "nettrace_GUI_SETTINGS"
})
@XmlRootElement(name = "ANALYSIS_USECASE_NETTRACE")
public class ANALYSIS_USECASE_NETTRACE_Config
    extends LocalizedConfigParameter implements Serializable
{

	private static final long serialVersionUID = 44441L;
	// Only the start layers are required; barrier and result layers may be absent and then stay
	// empty lists.
	@XmlElement(name = "NETTRACE_LAYER_START", required = true)
    protected List<NETTRACE_LAYER_START_Config> nettrace_LAYER_STARTS = new FixedList<NETTRACE_LAYER_START_Config>();
    @XmlElement(name = "NETTRACE_LAYER_BARRIER")
    protected List<NETTRACE_LAYER_BARRIER_Config> nettrace_LAYER_BARRIERS = new FixedList<NETTRACE_LAYER_BARRIER_Config>();
    @XmlElement(name = "NETTRACE_LAYER_RESULT")
    protected List<NETTRACE_LAYER_RESULT_Config> nettrace_LAYER_RESULTS = new FixedList<NETTRACE_LAYER_RESULT_Config>();
    @XmlElement(name = "analysis_usecase_nettrace_name", required = true)
    protected Analysis_Usecase_Nettrace_Name_Config analysis_Usecase_Nettrace_Name;
    @XmlElement(name = "NETTRACE_GUI_SETTINGS", required = true)
    protected NETTRACE_GUI_SETTINGS_Config nettrace_GUI_SETTINGS;
    @XmlAttribute(name = "type", required = true)
    protected Nettrace_Type_List type;
    // The fully qualified BigInteger matches the imported type, so both names refer to the same
    // class.
    @XmlAttribute(name = "maxfeaturesreturned")
    protected java.math.BigInteger maxfeaturesreturned;
    @XmlAttribute(name = "timeout")
    protected java.math.BigInteger timeout;
    // Both mapview references are untyped simple values through AnySimpleTypeAdapter, so their
    // runtime type depends on that adapter.
    @XmlAttribute(name = "ref_mapview_tool")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Mapview_Tool;
    @XmlAttribute(name = "ref_mapview_result")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Mapview_Result;
    @XmlAttribute(name = "use_result_as_filter")
    protected Boolean use_Result_As_Filter;
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Advanced";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the nETTRACELAYERSTARTs property.
     * 
     * @return
     *     possible object is
     *     {@link NETTRACE_LAYER_START_Config }
     *     
     */
    public List<NETTRACE_LAYER_START_Config> getNETTRACE_LAYER_STARTS() {
        // Returns the live list and never null; the same replacement applies to the barrier and
        // result lists below.
        if (nettrace_LAYER_STARTS == null) {
            nettrace_LAYER_STARTS = new FixedList<NETTRACE_LAYER_START_Config>();
        }
        return this.nettrace_LAYER_STARTS;
    }

    /**
     * Gets the value of the nETTRACELAYERBARRIERs property.
     * 
     * @return
     *     possible object is
     *     {@link NETTRACE_LAYER_BARRIER_Config }
     *     
     */
    public List<NETTRACE_LAYER_BARRIER_Config> getNETTRACE_LAYER_BARRIERS() {
        if (nettrace_LAYER_BARRIERS == null) {
            nettrace_LAYER_BARRIERS = new FixedList<NETTRACE_LAYER_BARRIER_Config>();
        }
        return this.nettrace_LAYER_BARRIERS;
    }

    /**
     * Gets the value of the nETTRACELAYERRESULTs property.
     * 
     * @return
     *     possible object is
     *     {@link NETTRACE_LAYER_RESULT_Config }
     *     
     */
    public List<NETTRACE_LAYER_RESULT_Config> getNETTRACE_LAYER_RESULTS() {
        if (nettrace_LAYER_RESULTS == null) {
            nettrace_LAYER_RESULTS = new FixedList<NETTRACE_LAYER_RESULT_Config>();
        }
        return this.nettrace_LAYER_RESULTS;
    }

    /**
     * Gets the value of the analysisUsecaseNettraceName property.
     * 
     * @return
     *     possible object is
     *     {@link Analysis_Usecase_Nettrace_Name_Config }
     *     
     */
    public Analysis_Usecase_Nettrace_Name_Config getAnalysis_Usecase_Nettrace_Name() {
        return analysis_Usecase_Nettrace_Name;
    }

    /**
     * Sets the value of the analysisUsecaseNettraceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Analysis_Usecase_Nettrace_Name_Config }
     *     
     */
    public void setAnalysis_Usecase_Nettrace_Name(Analysis_Usecase_Nettrace_Name_Config value) {
        this.analysis_Usecase_Nettrace_Name = value;
    }

    /**
     * Gets the value of the nETTRACEGUISETTINGS property.
     * 
     * @return
     *     possible object is
     *     {@link NETTRACE_GUI_SETTINGS_Config }
     *     
     */
    public NETTRACE_GUI_SETTINGS_Config getNETTRACE_GUI_SETTINGS() {
        return nettrace_GUI_SETTINGS;
    }

    /**
     * Sets the value of the nETTRACEGUISETTINGS property.
     * 
     * @param value
     *     allowed object is
     *     {@link NETTRACE_GUI_SETTINGS_Config }
     *     
     */
    public void setNETTRACE_GUI_SETTINGS(NETTRACE_GUI_SETTINGS_Config value) {
        this.nettrace_GUI_SETTINGS = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Nettrace_Type_List }
     *     
     */
    public Nettrace_Type_List getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Nettrace_Type_List }
     *     
     */
    public void setType(Nettrace_Type_List value) {
        this.type = value;
    }

    /**
     * Gets the value of the maxfeaturesreturned property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMaxfeaturesreturned() {
    	// A missing attribute reads as 300 without storing it, so writing the object back still
    	// leaves the attribute out.
    	if (maxfeaturesreturned == null) return new BigInteger("300");
        return maxfeaturesreturned;
    }

    /**
     * Sets the value of the maxfeaturesreturned property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxfeaturesreturned(BigInteger value) {
        this.maxfeaturesreturned = value;
    }

    /**
     * Gets the value of the timeout property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTimeout() {
    	// A missing timeout reads as 60; a new BigInteger is made on each call, so compare with
    	// equals.
    	if (timeout == null) return new BigInteger("60");
        return timeout;
    }

    /**
     * Sets the value of the timeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTimeout(BigInteger value) {
        this.timeout = value;
    }

    /**
     * Gets the value of the refMapviewTool property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Mapview_Tool() {
        return ref_Mapview_Tool;
    }

    /**
     * Sets the value of the refMapviewTool property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Mapview_Tool(Object value) {
        this.ref_Mapview_Tool = value;
    }

    /**
     * Gets the value of the refMapviewResult property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Mapview_Result() {
        return ref_Mapview_Result;
    }

    /**
     * Sets the value of the refMapviewResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Mapview_Result(Object value) {
        this.ref_Mapview_Result = value;
    }

    /**
     * Gets the value of the useResultAsFilter property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_Result_As_Filter() {
        // A missing attribute reads as false. The getter returns a primitive while the setter
        // takes a Boolean, so passing null clears the attribute and it reads as false again.
        if (use_Result_As_Filter == null) {
            return false;
        } else {
            return use_Result_As_Filter;
        }
    }

    /**
     * Sets the value of the useResultAsFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Result_As_Filter(Boolean value) {
        this.use_Result_As_Filter = value;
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
