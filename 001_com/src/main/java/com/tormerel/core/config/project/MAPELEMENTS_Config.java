package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configurationparameter der Kartenelemente
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"mapcollection", "time_AWARENESS",
        "ags_REST_GEOMETRYSERVICE", "overview", "legend", "legend_DYNAMIC", "northarrow",
        "scalebar", "copyright", "ags_ONPREMISE_DYNAMIC_SERVICE"})
@XmlRootElement(name = "MAPELEMENTS")
public class MAPELEMENTS_Config
        extends LocalizedConfigParameter
        implements Serializable {

    // Keep this stable so serialized copies of this class stay readable.
    private final static long serialVersionUID = 44441L;
    // Marked required for the schema only; without validation the getter may still return null.
    @XmlElement(name = "MAPCOLLECTION", required = true)
    protected MAPCOLLECTION_Config mapcollection;
    @XmlElement(name = "TIME_AWARENESS")
    protected TIME_AWARENESS_Config time_AWARENESS;
    @XmlElement(name = "AGS_REST_GEOMETRYSERVICE")
    protected AGS_REST_GEOMETRYSERVICE_Config ags_REST_GEOMETRYSERVICE;
    @XmlElement(name = "OVERVIEW")
    protected OVERVIEW_Config overview;
    @XmlElement(name = "LEGEND")
    protected LEGEND_Config legend;
    @XmlElement(name = "LEGEND_DYNAMIC")
    protected LEGEND_DYNAMIC_Config legend_DYNAMIC;
    @XmlElement(name = "NORTHARROW")
    protected NORTHARROW_Config northarrow;
    @XmlElement(name = "SCALEBAR")
    protected SCALEBAR_Config scalebar;
    @XmlElement(name = "COPYRIGHT")
    protected COPYRIGHT_Config copyright;
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;
    // Static, so JAXB field access does not bind it to the lic attribute.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    // Null when the XML carries no RowID attribute; no default is applied.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Liest den Wert der mapcollection-Eigenschaft.
     *
     * @return possible object is
     * {@link MAPCOLLECTION_Config }
     */
    public MAPCOLLECTION_Config getMAPCOLLECTION() {
        // Returns the live child object and not a copy, so changes to it show up in this config.
        return mapcollection;
    }

    /**
     * Setzt den Wert der mapcollection-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link MAPCOLLECTION_Config }
     */
    public void setMAPCOLLECTION(MAPCOLLECTION_Config value) {
        this.mapcollection = value;
    }

    /**
     * Liest den Wert der time_AWARENESS-Eigenschaft.
     *
     * @return possible object is
     * {@link TIME_AWARENESS_Config }
     */
    public TIME_AWARENESS_Config getTIME_AWARENESS() {
        return time_AWARENESS;
    }

    /**
     * Setzt den Wert der time_AWARENESS-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link TIME_AWARENESS_Config }
     */
    public void setTIME_AWARENESS(TIME_AWARENESS_Config value) {
        this.time_AWARENESS = value;
    }

    /**
     * Liest den Wert der ags_REST_GEOMETRYSERVICE-Eigenschaft.
     *
     * @return possible object is
     * {@link AGS_REST_GEOMETRYSERVICE_Config }
     */
    public AGS_REST_GEOMETRYSERVICE_Config getAGS_REST_GEOMETRYSERVICE() {
        return ags_REST_GEOMETRYSERVICE;
    }

    /**
     * Setzt den Wert der ags_REST_GEOMETRYSERVICE-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link AGS_REST_GEOMETRYSERVICE_Config }
     */
    public void setAGS_REST_GEOMETRYSERVICE(AGS_REST_GEOMETRYSERVICE_Config value) {
        this.ags_REST_GEOMETRYSERVICE = value;
    }

    /**
     * Liest den Wert der overview-Eigenschaft.
     *
     * @return possible object is
     * {@link OVERVIEW_Config }
     */
    public OVERVIEW_Config getOVERVIEW() {
        return overview;
    }

    /**
     * Setzt den Wert der overview-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link OVERVIEW_Config }
     */
    public void setOVERVIEW(OVERVIEW_Config value) {
        this.overview = value;
    }

    /**
     * Liest den Wert der legend-Eigenschaft.
     *
     * @return possible object is
     * {@link LEGEND_Config }
     */
    public LEGEND_Config getLEGEND() {
        return legend;
    }

    /**
     * Setzt den Wert der legend-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link LEGEND_Config }
     */
    public void setLEGEND(LEGEND_Config value) {
        this.legend = value;
    }

    /**
     * Liest den Wert der legend_DYNAMIC-Eigenschaft.
     *
     * @return possible object is
     * {@link LEGEND_DYNAMIC_Config }
     */
    public LEGEND_DYNAMIC_Config getLEGEND_DYNAMIC() {
        return legend_DYNAMIC;
    }

    /**
     * Setzt den Wert der legend_DYNAMIC-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link LEGEND_DYNAMIC_Config }
     */
    public void setLEGEND_DYNAMIC(LEGEND_DYNAMIC_Config value) {
        this.legend_DYNAMIC = value;
    }

    /**
     * Liest den Wert der northarrow-Eigenschaft.
     *
     * @return possible object is
     * {@link NORTHARROW_Config }
     */
    public NORTHARROW_Config getNORTHARROW() {
        return northarrow;
    }

    /**
     * Setzt den Wert der northarrow-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link NORTHARROW_Config }
     */
    public void setNORTHARROW(NORTHARROW_Config value) {
        this.northarrow = value;
    }

    /**
     * Liest den Wert der scalebar-Eigenschaft.
     *
     * @return possible object is
     * {@link SCALEBAR_Config }
     */
    public SCALEBAR_Config getSCALEBAR() {
        return scalebar;
    }

    /**
     * Setzt den Wert der scalebar-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link SCALEBAR_Config }
     */
    public void setSCALEBAR(SCALEBAR_Config value) {
        this.scalebar = value;
    }

    /**
     * Liest den Wert der copyright-Eigenschaft.
     *
     * @return possible object is
     * {@link COPYRIGHT_Config }
     */
    public COPYRIGHT_Config getCOPYRIGHT() {
        return copyright;
    }

    /**
     * Setzt den Wert der copyright-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link COPYRIGHT_Config }
     */
    public void setCOPYRIGHT(COPYRIGHT_Config value) {
        this.copyright = value;
    }

    /**
     * Liest den Wert der ags_ONPREMISE_DYNAMIC_SERVICE-Eigenschaft.
     *
     * @return possible object is
     * {@link AGS_ONPREMISE_DYNAMIC_SERVICE_Config }
     */
    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_ONPREMISE_DYNAMIC_SERVICE;
    }

    /**
     * Setzt den Wert der ags_ONPREMISE_DYNAMIC_SERVICE-Eigenschaft.
     *
     * @param value allowed object is
     *              {@link AGS_ONPREMISE_DYNAMIC_SERVICE_Config }
     */
    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_ONPREMISE_DYNAMIC_SERVICE = value;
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
