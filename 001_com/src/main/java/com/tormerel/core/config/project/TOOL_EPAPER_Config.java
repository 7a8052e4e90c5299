package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_EPAPER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"epapers", "ags_ONPREMISE_EPAPER_SERVICE"})
@XmlRootElement(name = "TOOL_EPAPER")
public class TOOL_EPAPER_Config extends Tool_Base_Epaper implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Field names must match propOrder exactly, or JAXB rejects the class when building its
    // context.
    @XmlElement(name = "EPAPER")
    protected List<EPAPER_Config> epapers = new FixedList<EPAPER_Config>();
    /** The ePaper service (as TOOL_PRINT's print service), which the service functionality map registers for the tool; null when absent. */
    @XmlElement(name = "AGS_ONPREMISE_EPAPER_SERVICE")
    protected AGS_ONPREMISE_EPAPER_SERVICE_Config ags_ONPREMISE_EPAPER_SERVICE;

    // Never returns null. A null field is replaced by an empty list, and edits to the returned
    // list change this object.
    public List<EPAPER_Config> getEPAPERS() {
        if (epapers == null) {
            epapers = new FixedList<EPAPER_Config>();
        }
        return this.epapers;
    }

    // No setter here; with field access, JAXB writes the field directly.
    public AGS_ONPREMISE_EPAPER_SERVICE_Config getAGS_ONPREMISE_EPAPER_SERVICE() {
        return ags_ONPREMISE_EPAPER_SERVICE;
    }

}
