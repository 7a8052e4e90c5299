/*
 * JAXB binding for the OVERVIEW element. It holds up to five optional map service children of
 * different kinds, an optional display extent, and the sizing attributes for the overview. The
 * propOrder fixes the order in which the children are written. Nothing here stops several service
 * children from being set at once; each non-null one is marshalled. Only the attribute getters
 * apply defaults when values are missing: dynamic overview off, extent factor 5.0, width 160 and
 * height 100.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ogc_MAPSERVICE_WMTS", "bing_MAPSERVICE", "osm_MAPSERVICE", "ags_HOSTED_SERVICE", "ags_ONPREMISE_SERVICE", "ov_DISPLAY_EXTENT"})
@XmlRootElement(name = "OVERVIEW")
public class OVERVIEW_Config extends LocalizedConfigParameter implements Serializable {

    // Variables
    private static final long serialVersionUID = 44441L;

    // Each of these five service fields is an independent optional element; the class does not
    // choose among them, so code that reads the overview must decide which one applies.
    @XmlElement(name = "OGC_MAPSERVICE_WMTS")
    protected OGC_MAPSERVICE_WMTS_Config ogc_MAPSERVICE_WMTS;
    @XmlElement(name = "BING_MAPSERVICE")
    protected BING_MAPSERVICE_Config bing_MAPSERVICE;
    @XmlElement(name = "OSM_MAPSERVICE")
    protected OSM_MAPSERVICE_Config osm_MAPSERVICE;
    @XmlElement(name = "AGS_HOSTED_SERVICE")
    protected AGS_HOSTED_SERVICE_Config ags_HOSTED_SERVICE;
    @XmlElement(name = "AGS_ONPREMISE_SERVICE")
    protected AGS_ONPREMISE_SERVICE_Config ags_ONPREMISE_SERVICE;
    // Stays null unless the XML supplies OV_DISPLAY_EXTENT; no default extent is built here.
    @XmlElement(name = "OV_DISPLAY_EXTENT")
    protected Extent ov_DISPLAY_EXTENT;
    @XmlAttribute(name = "dynamicoverview")
    protected Boolean dynamicoverview;
    @XmlAttribute(name = "extentfactor")
    protected Double extentfactor;
    @XmlAttribute(name = "overview_width")
    protected Integer overview_Width;
    @XmlAttribute(name = "overview_height")
    protected Integer overview_Height;
    // Declared as a static final constant, so the value is the same for every overview and cannot
    // be set per instance.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // Methods


    public OGC_MAPSERVICE_WMTS_Config getOGC_MAPSERVICE_WMTS() {
        return ogc_MAPSERVICE_WMTS;
    }


    public void setOGC_MAPSERVICE_WMTS(OGC_MAPSERVICE_WMTS_Config value) {
        this.ogc_MAPSERVICE_WMTS = value;
    }


    public BING_MAPSERVICE_Config getBING_MAPSERVICE() {
        return bing_MAPSERVICE;
    }


    public void setBING_MAPSERVICE(BING_MAPSERVICE_Config value) {
        this.bing_MAPSERVICE = value;
    }


    public OSM_MAPSERVICE_Config getOSM_MAPSERVICE() {
        return osm_MAPSERVICE;
    }


    public void setOSM_MAPSERVICE(OSM_MAPSERVICE_Config value) {
        this.osm_MAPSERVICE = value;
    }


    public AGS_HOSTED_SERVICE_Config getAGS_HOSTED_SERVICE() {
        return ags_HOSTED_SERVICE;
    }


    public void setAGS_HOSTED_SERVICE(AGS_HOSTED_SERVICE_Config value) {
        this.ags_HOSTED_SERVICE = value;
    }


    public AGS_ONPREMISE_SERVICE_Config getAGS_ONPREMISE_SERVICE() {
        return ags_ONPREMISE_SERVICE;
    }


    public void setAGS_ONPREMISE_SERVICE(AGS_ONPREMISE_SERVICE_Config value) {
        this.ags_ONPREMISE_SERVICE = value;
    }


    public Extent getOV_DISPLAY_EXTENT() {
        return ov_DISPLAY_EXTENT;
    }


    public void setOV_DISPLAY_EXTENT(Extent value) {
        this.ov_DISPLAY_EXTENT = value;
    }


    // A missing attribute reads as false, so the overview is static unless dynamicoverview is
    // explicitly true.
    public boolean isDynamicoverview() {
        if (dynamicoverview == null) {
            return false;
        } else {
            return dynamicoverview;
        }
    }


    public void setDynamicoverview(Boolean value) {
        this.dynamicoverview = value;
    }


    // Returns 5.0 when unset; there is no range check, so a configured zero or negative factor is
    // returned unchanged.
    public double getExtentfactor() {
        if (extentfactor == null) {
            return 5.0;
        } else {
            return extentfactor;
        }
    }


    public void setExtentfactor(Double value) {
        this.extentfactor = value;
    }


    // Defaults to 160 when unset; like the height, a configured value is unboxed and returned
    // without validation.
    public int getOverview_Width() {
        if (overview_Width == null) {
            return 160;
        } else {
            return overview_Width;
        }
    }


    public void setOverview_Width(Integer value) {
        this.overview_Width = value;
    }


    // Defaults to 100 when unset, which together with the width default gives a 160 by 100
    // overview.
    public int getOverview_Height() {
        if (overview_Height == null) {
            return 100;
        } else {
            return overview_Height;
        }
    }


    public void setOverview_Height(Integer value) {
        this.overview_Height = value;
    }


    // No default; returns null when the RowID attribute is absent.
    public Long getRowID() {
        return rowID;
    }


    public void setRowID(Long value) {
        this.rowID = value;
    }

}
