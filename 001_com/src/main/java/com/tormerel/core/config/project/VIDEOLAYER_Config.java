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
 * The named type videolayer_ fixes the schema type name, and propOrder fixes the order in which
 * child elements are written. Renaming a field without updating propOrder makes the JAXB context
 * fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "videolayer_", propOrder = {
    "filenamefield",
    "routeidfield",
    "video_TIME_ROADSTAR",
    "video_TIME_DFG"
})
@XmlRootElement(name = "VIDEOLAYER")
public class VIDEOLAYER_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// FILENAMEFIELD is the only required child element. The route and video time elements are
	// optional and may be null.
	@XmlElement(name = "FILENAMEFIELD", required = true)
    protected FILENAMEFIELD_Config filenamefield;
    @XmlElement(name = "ROUTEIDFIELD")
    protected ROUTEIDFIELD_Config routeidfield;
    @XmlElement(name = "VIDEO_TIME_ROADSTAR")
    protected VIDEO_TIME_ROADSTAR_Config video_TIME_ROADSTAR;
    @XmlElement(name = "VIDEO_TIME_DFG")
    protected VIDEO_TIME_DFG_Config video_TIME_DFG;
    // This attribute is typed as anySimpleType, so AnySimpleTypeAdapter converts its value. The
    // Java type is Object, so callers must check what they get back.
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    // A static final field has no per-instance value. The annotation does not make the constant
    // appear as an attribute in each element.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the filenamefield property.
     * 
     * @return
     *     possible object is
     *     {@link FILENAMEFIELD_Config }
     *     
     */
    public FILENAMEFIELD_Config getFILENAMEFIELD() {
        return filenamefield;
    }

    /**
     * Sets the value of the filenamefield property.
     * 
     * @param value
     *     allowed object is
     *     {@link FILENAMEFIELD_Config }
     *     
     */
    public void setFILENAMEFIELD(FILENAMEFIELD_Config value) {
        this.filenamefield = value;
    }

    /**
     * Gets the value of the routeidfield property.
     * 
     * @return
     *     possible object is
     *     {@link ROUTEIDFIELD_Config }
     *     
     */
    public ROUTEIDFIELD_Config getROUTEIDFIELD() {
        return routeidfield;
    }

    /**
     * Sets the value of the routeidfield property.
     * 
     * @param value
     *     allowed object is
     *     {@link ROUTEIDFIELD_Config }
     *     
     */
    public void setROUTEIDFIELD(ROUTEIDFIELD_Config value) {
        this.routeidfield = value;
    }

    /**
     * Gets the value of the video_TIME_ROADSTAR property.
     * 
     * @return
     *     possible object is
     *     {@link VIDEO_TIME_ROADSTAR_Config }
     *     
     */
    public VIDEO_TIME_ROADSTAR_Config getVIDEO_TIME_ROADSTAR() {
        return video_TIME_ROADSTAR;
    }

    /**
     * Sets the value of the video_TIME_ROADSTAR property.
     * 
     * @param value
     *     allowed object is
     *     {@link VIDEO_TIME_ROADSTAR_Config }
     *     
     */
    public void setVIDEO_TIME_ROADSTAR(VIDEO_TIME_ROADSTAR_Config value) {
        this.video_TIME_ROADSTAR = value;
    }

    /**
     * Gets the value of the video_TIME_DFG property.
     * 
     * @return
     *     possible object is
     *     {@link VIDEO_TIME_DFG_Config }
     *     
     */
    public VIDEO_TIME_DFG_Config getVIDEO_TIME_DFG() {
        return video_TIME_DFG;
    }

    /**
     * Sets the value of the video_TIME_DFG property.
     * 
     * @param value
     *     allowed object is
     *     {@link VIDEO_TIME_DFG_Config }
     *     
     */
    public void setVIDEO_TIME_DFG(VIDEO_TIME_DFG_Config value) {
        this.video_TIME_DFG = value;
    }

    /**
     * Gets the value of the ref_Layerid_Mapping property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    /**
     * Sets the value of the ref_Layerid_Mapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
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
