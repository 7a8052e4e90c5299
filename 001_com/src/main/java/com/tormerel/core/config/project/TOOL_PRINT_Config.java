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
 * Toolbox option for Print .
 * 
 * <p>Java-Klasse für tool_print_ complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_print_", propOrder = {
    "prints",
    "print_OUTPUTFORMATS",
    "ags_ONPREMISE_PRINT_SERVICE",
    "projectionlist"
})
@XmlRootElement(name = "TOOL_PRINT")
public class TOOL_PRINT_Config
    extends Tool_Base_Basic
    implements Serializable
{

    // Same shared serial version as the other tool config classes.
    private final static long serialVersionUID = 44441L;
    // The order of the child elements written is fixed by propOrder: PRINT entries first, then
    // output formats, service and projection list.
    @XmlElement(name = "PRINT")
    protected List<PRINT_Config> prints = new FixedList<PRINT_Config>();
    // The single child elements below have no default and are null when absent, so callers must
    // check them for null.
    @XmlElement(name = "PRINT_OUTPUTFORMATS")
    protected PRINT_OUTPUTFORMATS_Config print_OUTPUTFORMATS;
    @XmlElement(name = "AGS_ONPREMISE_PRINT_SERVICE")
    protected AGS_ONPREMISE_PRINT_SERVICE_Config ags_ONPREMISE_PRINT_SERVICE;
    @XmlElement(name = "PROJECTIONLIST")
    protected PROJECTIONLIST_Config projectionlist;
    // Absent attributes stay null here; the getters supply the defaults.
    @XmlAttribute(name = "printoutput")
    protected Print_Output_Filetype_List printoutput;
    @XmlAttribute(name = "do_enable_rotated")
    protected Boolean do_Enable_Rotated;
    // Untyped value produced by AnySimpleTypeAdapter, returned exactly as stored.
    @XmlAttribute(name = "ref_projection")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Projection;

    /**
     * Gets the value of the prints property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the prints property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPRINTS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.tormerel.core.config.project.PRINT_Config }
     * 
     * 
     */
    public List<PRINT_Config> getPRINTS() {
        // Lazily recreates the list if it is null, so the returned list is never null and writes
        // to it go straight into this object.
        if (prints == null) {
            prints = new FixedList<PRINT_Config>();
        }
        return this.prints;
    }

    /**
     * Ruft den Wert der print_OUTPUTFORMATS-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link PRINT_OUTPUTFORMATS_Config }
     *     
     */
    public PRINT_OUTPUTFORMATS_Config getPRINT_OUTPUTFORMATS() {
        return print_OUTPUTFORMATS;
    }

    /**
     * Legt den Wert der print_OUTPUTFORMATS-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link PRINT_OUTPUTFORMATS_Config }
     *     
     */
    public void setPRINT_OUTPUTFORMATS(PRINT_OUTPUTFORMATS_Config value) {
        this.print_OUTPUTFORMATS = value;
    }

    /**
     * Ruft den Wert der ags_ONPREMISE_PRINT_SERVICE-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link AGS_ONPREMISE_PRINT_SERVICE_Config }
     *     
     */
    public AGS_ONPREMISE_PRINT_SERVICE_Config getAGS_ONPREMISE_PRINT_SERVICE() {
        return ags_ONPREMISE_PRINT_SERVICE;
    }

    /**
     * Legt den Wert der ags_ONPREMISE_PRINT_SERVICE-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link AGS_ONPREMISE_PRINT_SERVICE_Config }
     *     
     */
    public void setAGS_ONPREMISE_PRINT_SERVICE(AGS_ONPREMISE_PRINT_SERVICE_Config value) {
        this.ags_ONPREMISE_PRINT_SERVICE = value;
    }

    /**
     * Ruft den Wert der projectionlist-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link PROJECTIONLIST_Config }
     *     
     */
    public PROJECTIONLIST_Config getPROJECTIONLIST() {
        return projectionlist;
    }

    /**
     * Legt den Wert der projectionlist-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link PROJECTIONLIST_Config }
     *     
     */
    public void setPROJECTIONLIST(PROJECTIONLIST_Config value) {
        this.projectionlist = value;
    }

    /**
     * Ruft den Wert der printoutput-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Print_Output_Filetype_List }
     *     
     */
    public Print_Output_Filetype_List getPrintoutput() {
        // An absent printoutput reads as PDF.
        if (printoutput == null) {
            return Print_Output_Filetype_List.PDF;
        }
        return printoutput;
    }

    /**
     * Legt den Wert der printoutput-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Print_Output_Filetype_List }
     *     
     */
    public void setPrintoutput(Print_Output_Filetype_List value) {
        this.printoutput = value;
    }

    /**
     * Ruft den Wert der do_Enable_Rotated-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDo_Enable_Rotated() {
        // An absent do_enable_rotated reads as true, so rotation stays enabled unless the
        // attribute explicitly sets it to false.
        if (do_Enable_Rotated == null) {
            return true;
        }
        return do_Enable_Rotated;
    }

    /**
     * Legt den Wert der do_Enable_Rotated-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDo_Enable_Rotated(Boolean value) {
        this.do_Enable_Rotated = value;
    }

    /**
     * Ruft den Wert der ref_Projection-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Projection() {
        return ref_Projection;
    }

    /**
     * Legt den Wert der ref_Projection-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Projection(Object value) {
        this.ref_Projection = value;
    }

}
