package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;
import com.tormerel.core.util.FixedList;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.List;

/**
 * Root TABLES element grouping three kinds of table definitions; propOrder fixes the element order
 * JAXB writes: TABLE, then map service tables, then feature service tables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tables",
    "table_ARCGIS_MAPSERVICES",
    "table_ARCGIS_FEATURESERVICES"
})
@XmlRootElement(name = "TABLES")
public class TABLES_Config
    extends ProjectConfigParameter
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    // Each list maps repeated child elements of one name; an absent element yields an empty list
    // rather than null through the getters.
    @XmlElement(name = "TABLE")
    protected List<TABLE_Config> tables = new FixedList<TABLE_Config>();
    @XmlElement(name = "TABLE_ARCGIS_MAPSERVICE")
    protected List<TABLE_ARCGIS_MAPSERVICE_Config> table_ARCGIS_MAPSERVICES = new FixedList<TABLE_ARCGIS_MAPSERVICE_Config>();
    @XmlElement(name = "TABLE_ARCGIS_FEATURESERVICE")
    protected List<TABLE_ARCGIS_FEATURESERVICE_Config> table_ARCGIS_FEATURESERVICES = new FixedList<TABLE_ARCGIS_FEATURESERVICE_Config>();
    // A static final field annotated as an attribute; JAXB with field access does not bind static
    // fields, so this constant is not read from the XML input.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the tables property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tables property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTABLES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TABLE_Config }
     * 
     * 
     */
    public List<TABLE_Config> getTABLES() {
        // Recreates the list if it was nulled, so callers always get a live, non-null list whose
        // changes belong to this object.
        if (tables == null) {
            tables = new FixedList<TABLE_Config>();
        }
        return this.tables;
    }

    /**
     * Gets the value of the table_ARCGIS_MAPSERVICES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the table_ARCGIS_MAPSERVICES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTABLE_ARCGIS_MAPSERVICES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TABLE_ARCGIS_MAPSERVICE_Config }
     * 
     * 
     */
    public List<TABLE_ARCGIS_MAPSERVICE_Config> getTABLE_ARCGIS_MAPSERVICES() {
        // Same lazy recreation as getTABLES; additions through the returned list are kept.
        if (table_ARCGIS_MAPSERVICES == null) {
            table_ARCGIS_MAPSERVICES = new FixedList<TABLE_ARCGIS_MAPSERVICE_Config>();
        }
        return this.table_ARCGIS_MAPSERVICES;
    }

    /**
     * Gets the value of the table_ARCGIS_FEATURESERVICES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the table_ARCGIS_FEATURESERVICES property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTABLE_ARCGIS_FEATURESERVICES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TABLE_ARCGIS_FEATURESERVICE_Config }
     * 
     * 
     */
    public List<TABLE_ARCGIS_FEATURESERVICE_Config> getTABLE_ARCGIS_FEATURESERVICES() {
        // Same lazy recreation as getTABLES; additions through the returned list are kept.
        if (table_ARCGIS_FEATURESERVICES == null) {
            table_ARCGIS_FEATURESERVICES = new FixedList<TABLE_ARCGIS_FEATURESERVICE_Config>();
        }
        return this.table_ARCGIS_FEATURESERVICES;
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
