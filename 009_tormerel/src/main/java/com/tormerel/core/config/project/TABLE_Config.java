package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * JDBC-backed table definition (XML type table_jdbc); propOrder fixes QUERY, KEY_TARGET,
 * table_name and ESRI_ARCHIVING as the output order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "table_jdbc", propOrder = {
    "query",
    "key_TARGET",
    "table_Name",
    "esri_ARCHIVING"
})
@XmlRootElement(name = "TABLE")
public class TABLE_Config
    extends Table_Type
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    // QUERY and table_name are required by the schema, but nothing here enforces that; a
    // programmatically built instance may hold null.
    @XmlElement(name = "QUERY", required = true)
    protected QUERY_Config query;
    @XmlElement(name = "KEY_TARGET")
    protected Key_Target key_TARGET;
    @XmlElement(name = "table_name", required = true)
    protected Table_Name_Config table_Name;
    @XmlElement(name = "ESRI_ARCHIVING")
    protected ESRI_ARCHIVING_Config esri_ARCHIVING;
    @XmlAttribute(name = "technical_name", required = true)
    protected String technical_Name;
    // A required connection reference of any simple type, passed through AnySimpleTypeAdapter; its
    // runtime class is not fixed.
    @XmlAttribute(name = "ref_dbconnect", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Dbconnect;
    @XmlAttribute(name = "use_joined_layer")
    protected Boolean use_Joined_Layer;

    /**
     * Ruft den Wert der query-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link QUERY_Config }
     *     
     */
    public QUERY_Config getQUERY() {
        return query;
    }

    /**
     * Legt den Wert der query-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link QUERY_Config }
     *     
     */
    public void setQUERY(QUERY_Config value) {
        this.query = value;
    }

    /**
     * Ruft den Wert der key_TARGET-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Key_Target }
     *     
     */
    public Key_Target getKEY_TARGET() {
        return key_TARGET;
    }

    /**
     * Legt den Wert der key_TARGET-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Key_Target }
     *     
     */
    public void setKEY_TARGET(Key_Target value) {
        this.key_TARGET = value;
    }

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
     * Ruft den Wert der esri_ARCHIVING-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ESRI_ARCHIVING_Config }
     *     
     */
    public ESRI_ARCHIVING_Config getESRI_ARCHIVING() {
        return esri_ARCHIVING;
    }

    /**
     * Legt den Wert der esri_ARCHIVING-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ESRI_ARCHIVING_Config }
     *     
     */
    public void setESRI_ARCHIVING(ESRI_ARCHIVING_Config value) {
        this.esri_ARCHIVING = value;
    }

    /**
     * Ruft den Wert der technical_Name-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTechnical_Name() {
        return technical_Name;
    }

    /**
     * Legt den Wert der technical_Name-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTechnical_Name(String value) {
        this.technical_Name = value;
    }

    /**
     * Ruft den Wert der ref_Dbconnect-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Dbconnect() {
        return ref_Dbconnect;
    }

    /**
     * Legt den Wert der ref_Dbconnect-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Dbconnect(Object value) {
        this.ref_Dbconnect = value;
    }

    /**
     * Ruft den Wert der use_Joined_Layer-Eigenschaft ab.
     * 
     */
    public boolean isUse_Joined_Layer() {
        // A missing use_joined_layer attribute reads as false.
        if (use_Joined_Layer == null) {
            return false;
        } else {
            return use_Joined_Layer;
        }
    }

    /**
     * Legt den Wert der use_Joined_Layer-Eigenschaft fest.
     * 
     */
    public void setUse_Joined_Layer(Boolean value) {
        this.use_Joined_Layer = value;
    }

}
