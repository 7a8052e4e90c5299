/*
 * JAXB binding for a WMTS map service entry. It extends the OGC map service base with one nested
 * AGS_ONPREMISE_DYNAMIC_SERVICE child and four attributes. With field access, JAXB reads and
 * writes the fields directly, so the getter defaults never reach the XML: an absent attribute
 * stays absent when written back. Only the three Boolean getters turn a missing value into false;
 * max_Lod has no default. The propOrder lists only the child declared here, and the base type's
 * elements come before it in the XML.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ogc_mapservice_wmts", propOrder = {"ags_ONPREMISE_DYNAMIC_SERVICE"})
@XmlRootElement(name = "OGC_MAPSERVICE_WMTS")
public class OGC_MAPSERVICE_WMTS_Config extends Ogc_Mapservice implements Serializable {

    // Variables
    private static final long serialVersionUID = 44441L;

    // Optional nested element; it stays null unless the XML contains it or the setter is called.
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;
    // No fallback exists for this attribute, so getMax_Lod returns null when it is absent and
    // callers must handle that.
    @XmlAttribute(name = "max_lod")
    protected BigInteger max_Lod;
    @XmlAttribute(name = "ignore_tiling_scheme")
    protected Boolean ignore_Tiling_Scheme;
    @XmlAttribute(name = "do_check_content")
    protected Boolean do_Check_Content;
    @XmlAttribute(name = "is_high_dpi_resolution")
    protected Boolean is_High_Dpi_Resolution;


    // Methods


    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_ONPREMISE_DYNAMIC_SERVICE;
    }


    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_ONPREMISE_DYNAMIC_SERVICE = value;
    }


    public BigInteger getMax_Lod() {
        return max_Lod;
    }


    public void setMax_Lod(BigInteger value) {
        this.max_Lod = value;
    }


    // Unboxes with a null check, so a missing attribute and an explicit false give the same
    // result; setting null restores false.
    public boolean isIgnore_Tiling_Scheme() {
        if (ignore_Tiling_Scheme == null) {
            return false;
        } else {
            return ignore_Tiling_Scheme;
        }
    }


    public void setIgnore_Tiling_Scheme(Boolean value) {
        this.ignore_Tiling_Scheme = value;
    }


    public boolean isDo_Check_Content() {
        if (do_Check_Content == null) {
            return false;
        } else {
            return do_Check_Content;
        }
    }


    public void setDo_Check_Content(Boolean value) {
        this.do_Check_Content = value;
    }


    // Uses the same null-to-false rule as the other flags, so high DPI stays off unless the
    // attribute is present and true.
    public boolean isIs_High_Dpi_Resolution() {
        if (is_High_Dpi_Resolution == null) {
            return false;
        } else {
            return is_High_Dpi_Resolution;
        }
    }


    public void setIs_High_Dpi_Resolution(Boolean value) {
        this.is_High_Dpi_Resolution = value;
    }

}
