package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Configurationparametergruppe der Karte
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS",
        "mapservice_Group_Name"
})
@XmlRootElement(name = "MAPSERVICE_GROUP")
public class MAPSERVICE_GROUP_Config
        extends LocalizedConfigParameter
        implements Serializable {

    // Keep this stable so serialized copies of this class stay readable.
    private final static long serialVersionUID = 44441L;
    // The element name selects the subclass: MAPSERVICE_REFERENCE or MAPSERVICE_REFERENCE_WMS,
    // both kept in one list in document order.
    @XmlElements({
            @XmlElement(name = "MAPSERVICE_REFERENCE", type = MAPSERVICE_REFERENCE_Config.class),
            @XmlElement(name = "MAPSERVICE_REFERENCE_WMS", type = MAPSERVICE_REFERENCE_WMS_Config.class)
    })
    protected List<Mapservice_Reference_Base> mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS = new FixedList<Mapservice_Reference_Base>();
    // Required in the schema; null is still possible when unmarshalled without validation.
    @XmlElement(name = "mapservice_group_name", required = true)
    protected Mapservice_Group_Name_Config mapservice_Group_Name;
    // Required, but not enforced without schema validation.
    @XmlAttribute(name = "id_servicegroup", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Servicegroup;
    @XmlAttribute(name = "visible")
    protected Boolean visible;
    @XmlAttribute(name = "toc_visible")
    protected Boolean toc_Visible;
    @XmlAttribute(name = "toc_switchable")
    protected Boolean toc_Switchable;
    @XmlAttribute(name = "isexpd")
    protected Boolean isexpd;
    @XmlAttribute(name = "expandable")
    protected Boolean expandable;
    // Static, so it is not bound by field access.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MAPSERVICE_REFERENCE_Config }
     * {@link MAPSERVICE_REFERENCE_WMS_Config }
     */
    public List<Mapservice_Reference_Base> getMAPSERVICE_REFERENCESAndMAPSERVICE_REFERENCE_WMS() {
        // Recreates the list if it is null, so the getter never returns null and callers can add
        // to it directly.
        if (mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS == null) {
            mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS = new FixedList<Mapservice_Reference_Base>();
        }
        return this.mapservice_REFERENCESAndMAPSERVICE_REFERENCE_WMS;
    }

    /**
     * Liest den Wert der mapservice_Group_Name-Eigenschaft.
     *
     * @return possible object is
     * {@link Mapservice_Group_Name_Config }
     */
    public Mapservice_Group_Name_Config getMapservice_Group_Name() {
        return mapservice_Group_Name;
    }

    /**
     * Setzt den Wert der mapservice_Group_Name-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link Mapservice_Group_Name_Config }
     */
    public void setMapservice_Group_Name(Mapservice_Group_Name_Config value) {
        this.mapservice_Group_Name = value;
    }

    /**
     * Liest den Wert der id_Servicegroup-Eigenschaft.
     *
     * @return possible object is
     * {@link Object }
     */
    public Object getId_Servicegroup() {
        return id_Servicegroup;
    }

    /**
     * Setzt den Wert der id_Servicegroup-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link Object }
     */
    public void setId_Servicegroup(Object value) {
        this.id_Servicegroup = value;
    }

    /**
     * Ruft den Wert der visible-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isVisible() {
        // The defaults differ per flag: a missing visible, toc_visible, toc_switchable or
        // expandable reads as true, but a missing isexpd reads as false.
        if (visible == null) {
            return true;
        } else {
            return visible;
        }
    }

    /**
     * Legt den Wert der visible-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setVisible(Boolean value) {
        this.visible = value;
    }

    /**
     * Ruft den Wert der toc_Visible-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isToc_Visible() {
        if (toc_Visible == null) {
            return true;
        } else {
            return toc_Visible;
        }
    }

    /**
     * Legt den Wert der toc_Visible-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setToc_Visible(Boolean value) {
        this.toc_Visible = value;
    }

    /**
     * Ruft den Wert der toc_Switchable-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isToc_Switchable() {
        if (toc_Switchable == null) {
            return true;
        } else {
            return toc_Switchable;
        }
    }

    /**
     * Legt den Wert der toc_Switchable-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setToc_Switchable(Boolean value) {
        this.toc_Switchable = value;
    }

    /**
     * Ruft den Wert der isexpd-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isIsexpd() {
        // Unlike the other flags, a missing isexpd defaults to false, so groups start collapsed.
        if (isexpd == null) {
            return false;
        } else {
            return isexpd;
        }
    }

    /**
     * Legt den Wert der isexpd-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsexpd(Boolean value) {
        this.isexpd = value;
    }

    /**
     * Ruft den Wert der expandable-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isExpandable() {
        if (expandable == null) {
            return true;
        } else {
            return expandable;
        }
    }

    /**
     * Legt den Wert der expandable-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setExpandable(Boolean value) {
        this.expandable = value;
    }

    /**
     * Liest den Wert der rowID-Eigenschaft.
     * value is
     * {@link Long }
     */
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }
}
