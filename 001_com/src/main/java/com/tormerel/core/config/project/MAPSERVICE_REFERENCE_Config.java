package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configurationparameter einer Kartendienst-Referenz
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapservice_reference_misc", propOrder = {
        "layergrouping"
})
@XmlRootElement(name = "MAPSERVICE_REFERENCE")
public class MAPSERVICE_REFERENCE_Config
        extends Mapservice_Reference_Base
        implements Serializable {

    // Keep this stable so serialized copies of this class stay readable.
    private final static long serialVersionUID = 44441L;
    @XmlElement(name = "LAYERGROUPING")
    protected LAYERGROUPING_Config layergrouping;
    @XmlAttribute(name = "legend_visible")
    protected Boolean legend_Visible;

    /**
     * Ruft den Wert der layergrouping-Eigenschaft ab.
     *
     * @return possible object is
     * {@link LAYERGROUPING_Config }
     */
    public LAYERGROUPING_Config getLAYERGROUPING() {
        return layergrouping;
    }

    /**
     * Legt den Wert der layergrouping-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link LAYERGROUPING_Config }
     */
    public void setLAYERGROUPING(LAYERGROUPING_Config value) {
        this.layergrouping = value;
    }

    /**
     * Ruft den Wert der legend_Visible-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isLegend_Visible() {
        // A missing legend_visible attribute counts as true, so the reference shows in the legend
        // unless set to false.
        if (legend_Visible == null) {
            return true;
        } else {
            return legend_Visible;
        }
    }

    /**
     * Legt den Wert der legend_Visible-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setLegend_Visible(Boolean value) {
        this.legend_Visible = value;
    }
}
