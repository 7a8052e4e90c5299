package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metadata_display_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class METADATA_DISPLAY_Client extends AGui5Bean {

    @XmlElement(name = "METADATA_DISPLAY_LAYER")
    protected Metadatadisplay METADATA_DISPLAY_LAYER;
    @XmlElement(name = "METADATA_DISPLAY_LAYERGROUP")
    protected Metadatadisplay METADATA_DISPLAY_LAYERGROUP;
    @XmlElement(name = "METADATA_DISPLAY_MAPVIEW")
    protected Metadatadisplay METADATA_DISPLAY_MAPVIEW;
    @XmlElement(name = "METADATA_DISPLAY_PROJECT")
    protected Metadatadisplay METADATA_DISPLAY_PROJECT;
    @XmlElement(name = "METADATA_DISPLAY_WMS_LEGEND")
    protected Metadatadisplay METADATA_DISPLAY_WMS_LEGEND;
    /**
     * popupheight and popupwidth are BigInteger with no bound, and null when absent. intValue()
     * keeps only the low 32 bits, so 2147483648 becomes -2147483648. intValueExact() throws
     * instead.
     */
    @XmlAttribute(name = "popupheight")
    protected BigInteger popupheight;
    @XmlAttribute(name = "popupwidth")
    protected BigInteger popupwidth;

    public Metadatadisplay getMETADATA_DISPLAY_LAYER() {
        return METADATA_DISPLAY_LAYER;
    }

    public void setMETADATA_DISPLAY_LAYER(Metadatadisplay value) {
        this.METADATA_DISPLAY_LAYER = value;
    }

    public Metadatadisplay getMETADATA_DISPLAY_LAYERGROUP() {
        return METADATA_DISPLAY_LAYERGROUP;
    }

    public void setMETADATA_DISPLAY_LAYERGROUP(Metadatadisplay value) {
        this.METADATA_DISPLAY_LAYERGROUP = value;
    }

    public Metadatadisplay getMETADATA_DISPLAY_MAPVIEW() {
        return METADATA_DISPLAY_MAPVIEW;
    }

    public void setMETADATA_DISPLAY_MAPVIEW(Metadatadisplay value) {
        this.METADATA_DISPLAY_MAPVIEW = value;
    }

    public Metadatadisplay getMETADATA_DISPLAY_PROJECT() {
        return METADATA_DISPLAY_PROJECT;
    }

    public void setMETADATA_DISPLAY_PROJECT(Metadatadisplay value) {
        this.METADATA_DISPLAY_PROJECT = value;
    }

    public Metadatadisplay getMETADATA_DISPLAY_WMS_LEGEND() {
        return METADATA_DISPLAY_WMS_LEGEND;
    }

    public void setMETADATA_DISPLAY_WMS_LEGEND(Metadatadisplay value) {
        this.METADATA_DISPLAY_WMS_LEGEND = value;
    }

    public BigInteger getPopupheight() {
        return popupheight;
    }

    public void setPopupheight(BigInteger value) {
        this.popupheight = value;
    }

    public BigInteger getPopupwidth() {
        return popupwidth;
    }

    public void setPopupwidth(BigInteger value) {
        this.popupwidth = value;
    }

}
