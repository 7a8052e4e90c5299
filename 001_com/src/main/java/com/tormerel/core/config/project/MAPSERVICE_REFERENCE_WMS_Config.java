package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configurationparameter einer WMS-Kartendienst-Referenz
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapservice_reference_wms")
@XmlRootElement(name = "MAPSERVICE_REFERENCE_WMS")
public class MAPSERVICE_REFERENCE_WMS_Config
        extends Mapservice_Reference_Base
        implements Serializable {

    /**
     * Keep this stable so serialized copies of this class stay readable.
     */
    private final static long serialVersionUID = 44441L;
    /**
     * Has no default; null when the attribute is absent.
     */
    @XmlAttribute(name = "wms_getmap_url")
    protected String wms_Getmap_Url;

    /**
     * Ruft den Wert der wms_Getmap_Url-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWms_Getmap_Url() {
        return wms_Getmap_Url;
    }

    /**
     * Legt den Wert der wms_Getmap_Url-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWms_Getmap_Url(String value) {
        this.wms_Getmap_Url = value;
    }
}
