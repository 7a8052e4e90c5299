package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * Root element for editing a feature service table; propOrder fixes that table_name comes before
 * INPUTFIELDLIST and EDITACTIONS_TABLE_ARCGIS when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "table_Name",
    "inputfieldlist",
    "editactions_TABLE_ARCGIS"
})
@XmlRootElement(name = "TABLE_ARCGIS_FEATURESERVICE_EDITING")
public class TABLE_ARCGIS_FEATURESERVICE_EDITING_Config
    extends LocalizedConfigParameter
    implements Serializable
{

    // Changing this value breaks deserialization of instances serialized under 44441L.
    private final static long serialVersionUID = 44441L;
    // Marked required in the schema; the setter and getter still accept and return null, so
    // callers must check it.
    @XmlElement(name = "table_name", required = true)
    protected Table_Name_Config table_Name;
    // Optional child with no default. JAXB ties propOrder to field names, so renaming this field
    // means updating propOrder too.
    @XmlElement(name = "INPUTFIELDLIST")
    protected INPUTFIELDLIST_Config inputfieldlist;
    // Optional and last in propOrder. Its entry there must keep matching this field name.
    @XmlElement(name = "EDITACTIONS_TABLE_ARCGIS")
    protected EDITACTIONS_TABLE_ARCGIS_Config editactions_TABLE_ARCGIS;
    // Required reference of any simple type, routed through AnySimpleTypeAdapter; do not assume
    // String or a number.
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;
    // Optional string attribute with no default. Absence stays null.
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    // A nullable Boolean keeps the difference between an absent attribute and an explicit false;
    // the getter turns absence into true.
    @XmlAttribute(name = "do_usertracking")
    protected Boolean do_Usertracking;
    // A static constant under an attribute annotation; with field access JAXB ignores statics, so
    // this value is never set from XML.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Advanced";
    // A Long rather than a long, so an absent RowID stays null instead of becoming 0.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der table_Name-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Table_Name_Config }
     *     
     */
    public Table_Name_Config getTable_Name() {
        return table_Name;
    }

    /**
     * Legt den Wert der table_Name-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Table_Name_Config }
     *     
     */
    public void setTable_Name(Table_Name_Config value) {
        this.table_Name = value;
    }

    /**
     * Ruft den Wert der inputfieldlist-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link INPUTFIELDLIST_Config }
     *     
     */
    public INPUTFIELDLIST_Config getINPUTFIELDLIST() {
        // Null when the XML has no INPUTFIELDLIST element.
        return inputfieldlist;
    }

    /**
     * Legt den Wert der inputfieldlist-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link INPUTFIELDLIST_Config }
     *     
     */
    public void setINPUTFIELDLIST(INPUTFIELDLIST_Config value) {
        this.inputfieldlist = value;
    }

    /**
     * Ruft den Wert der editactions_TABLE_ARCGIS-Eigenschaft ab.
     * 
     * @return 
     *     possible object is
     *     {@link EDITACTIONS_TABLE_ARCGIS_Config }
     *     
     */
    public EDITACTIONS_TABLE_ARCGIS_Config getEDITACTIONS_TABLE_ARCGIS() {
        // Null when the XML has no EDITACTIONS_TABLE_ARCGIS element.
        return editactions_TABLE_ARCGIS;
    }

    /**
     * Legt den Wert der editactions_TABLE_ARCGIS-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link EDITACTIONS_TABLE_ARCGIS_Config }
     *     
     */
    public void setEDITACTIONS_TABLE_ARCGIS(EDITACTIONS_TABLE_ARCGIS_Config value) {
        this.editactions_TABLE_ARCGIS = value;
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
        // The concrete type is whatever AnySimpleTypeAdapter produced. It may be null if the
        // attribute was missing and no schema validation ran.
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

    /**
     * Ruft den Wert der extcallid-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtcallid() {
        return extcallid;
    }

    /**
     * Legt den Wert der extcallid-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    /**
     * Ruft den Wert der do_Usertracking-Eigenschaft ab.
     * 
     */
    public boolean isDo_Usertracking() {
        // Unlike the other flags in this package, a missing do_usertracking attribute reads as
        // true, so tracking is on unless it is explicitly disabled.
        if (do_Usertracking == null) {
            return true;
        } else {
            // Auto-unboxing here cannot throw, because the null case already returned true.
            return do_Usertracking;
        }
    }

    /**
     * Legt den Wert der do_Usertracking-Eigenschaft fest.
     * 
     */
    public void setDo_Usertracking(Boolean value) {
        // Passing null brings back the default, so isDo_Usertracking reads true again. Only an
        // explicit false turns tracking off.
        this.do_Usertracking = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        // May be null. Unboxing the result to long without a check throws NullPointerException.
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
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
