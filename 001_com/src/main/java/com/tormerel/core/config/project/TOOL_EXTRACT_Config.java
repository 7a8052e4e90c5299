package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the TOOL_EXTRACT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"extractprofiles", "ags_ONPREMISE_EXTRACT_SERVICE", "projectionlist", "extractprofile_raster"})
@XmlRootElement(name = "TOOL_EXTRACT")
public class TOOL_EXTRACT_Config extends Tool_Base_Export implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Declared as anySimpleType, so the attribute text goes through AnySimpleTypeAdapter and is
    // held as a plain Object. Callers must check its runtime type before casting. Null when
    // absent.
    @XmlAttribute(name = "ref_projection")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Projection;
    // These four element fields must keep the names in propOrder, which also fixes their output
    // order: profiles, service, projection list, raster profile.
    @XmlElement(name = "EXTRACTPROFILE")
    protected List<EXTRACTPROFILE_Config> extractprofiles = new FixedList<EXTRACTPROFILE_Config>();
    /** The extract service (as TOOL_PRINT's print service), which the service functionality map registers for the tool; null when absent. */
    @XmlElement(name = "AGS_ONPREMISE_EXTRACT_SERVICE")
    protected AGS_ONPREMISE_EXTRACT_SERVICE_Config ags_ONPREMISE_EXTRACT_SERVICE;
    @XmlElement(name = "PROJECTIONLIST")
    protected PROJECTIONLIST_Config projectionlist;
    @XmlElement(name = "EXTRACTPROFILE_RASTER")
    protected EXTRACTPROFILE_RASTER_Config extractprofile_raster;

    public Object getRef_Projection() {
        return ref_Projection;
    }

    public void setRef_Projection(Object value) {
        this.ref_Projection = value;
    }

    /**
     * The vector extract profiles (EXTRACTPROFILE elements); never null, changes go straight into
     * this object.
     */
    public List<EXTRACTPROFILE_Config> getEXTRACTPROFILES() {
        if (extractprofiles == null) {
            extractprofiles = new FixedList<EXTRACTPROFILE_Config>();
        }
        return this.extractprofiles;
    }

    public PROJECTIONLIST_Config getPROJECTIONLIST() {
        return projectionlist;
    }

    public void setPROJECTIONLIST(PROJECTIONLIST_Config value) {
        this.projectionlist = value;
    }

    // The raster profile is a single optional element, unlike the vector profile list. Null when
    // absent.
    public EXTRACTPROFILE_RASTER_Config getEXTRACTPROFILE_RASTER() {
        return extractprofile_raster;
    }

    public void setEXTRACTPROFILE_RASTER(EXTRACTPROFILE_RASTER_Config value) {
        this.extractprofile_raster = value;
    }

}
