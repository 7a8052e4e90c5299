package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB binding for one ANALYSIS_STYLE: a localized name, an identifier and the layer file path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "analysis_Style_Name"
})
@XmlRootElement(name = "ANALYSIS_STYLE")
public class ANALYSIS_STYLE_Config
    extends LocalizedConfigParameter implements Serializable
{

	private static final long serialVersionUID = 44441L;
	@XmlElement(name = "analysis_style_name", required = true)
    protected Analysis_Style_Name_Config analysis_Style_Name;
    // The identifier is bound through AnySimpleTypeAdapter as an untyped simple value, so callers
    // get an Object and must not assume a String or a number.
    @XmlAttribute(name = "id_analysis_style", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Analysis_Style;
    // Marked required in the schema, but null if the attribute is missing on read; there is no
    // default.
    @XmlAttribute(name = "layer_file_path", required = true)
    protected String layer_File_Path;
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the analysisStyleName property.
     * 
     * @return
     *     possible object is
     *     {@link Analysis_Style_Name_Config }
     *     
     */
    public Analysis_Style_Name_Config getAnalysis_Style_Name() {
        return analysis_Style_Name;
    }

    /**
     * Sets the value of the analysisStyleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Analysis_Style_Name_Config }
     *     
     */
    public void setAnalysis_Style_Name(Analysis_Style_Name_Config value) {
        this.analysis_Style_Name = value;
    }

    /**
     * Gets the value of the idAnalysisStyle property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Analysis_Style() {
        return id_Analysis_Style;
    }

    /**
     * Sets the value of the idAnalysisStyle property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Analysis_Style(Object value) {
        this.id_Analysis_Style = value;
    }

    /**
     * Gets the value of the layerFilePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLayer_File_Path() {
        return layer_File_Path;
    }

    /**
     * Sets the value of the layerFilePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLayer_File_Path(String value) {
        this.layer_File_Path = value;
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
