package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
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
 * Toolbox option for raster information.
 * 
 * <p>Java-Klasse für tool_rasterinfo_ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_rasterinfo_", propOrder = {
    "rasterinfo_LAYERS"
})
@XmlRootElement(name = "TOOL_RASTERINFO")
public class TOOL_RASTERINFO_Config
    extends Tool_Base_Standard
    implements Serializable
{

    // Same shared serial version as the other tool config classes.
    private final static long serialVersionUID = 44441L;
    // Marked required in the schema mapping, yet an empty list is still what callers see when no
    // RASTERINFO_LAYER element exists; JAXB does not enforce this flag on read without validation.
    @XmlElement(name = "RASTERINFO_LAYER", required = true)
    protected List<RASTERINFO_LAYER_Config> rasterinfo_LAYERS = new FixedList<RASTERINFO_LAYER_Config>();
    // Untyped attribute produced by AnySimpleTypeAdapter; null when absent.
    @XmlAttribute(name = "ref_layerid_mapping")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;

    /**
     * Gets the value of the rasterinfo_LAYERS property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rasterinfo_LAYERS property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRASTERINFO_LAYERS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.tormerel.core.config.project.RASTERINFO_LAYER_Config }
     * 
     * 
     */
    public List<RASTERINFO_LAYER_Config> getRASTERINFO_LAYERS() {
        // Recreates the list if it is null, so callers always get a live, non-null list.
        if (rasterinfo_LAYERS == null) {
            rasterinfo_LAYERS = new FixedList<RASTERINFO_LAYER_Config>();
        }
        return this.rasterinfo_LAYERS;
    }

    /**
     * Ruft den Wert der ref_Layerid_Mapping-Eigenschaft ab.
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
     * Legt den Wert der ref_Layerid_Mapping-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Layerid_Mapping(Object value) {
        this.ref_Layerid_Mapping = value;
    }

}
