package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_ESRI_PRINT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"esri_print_templates", "esri_print_outputformats", "ags_rest_gpprintingtools"})
@XmlRootElement(name = "TOOL_ESRI_PRINT")
public class TOOL_ESRI_PRINT_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    // These field names must match propOrder exactly, and renaming one without the other makes
    // JAXB context creation fail. Elements are written in propOrder order.
    @XmlElement(name = "ESRI_PRINT_TEMPLATE")
    protected List<ESRI_PRINT_TEMPLATE_Config> esri_print_templates = new FixedList<ESRI_PRINT_TEMPLATE_Config>();
    @XmlElement(name = "ESRI_PRINT_OUTPUTFORMATS")
    protected ESRI_PRINT_OUTPUTFORMATS_Config esri_print_outputformats;
    @XmlElement(name = "AGS_REST_GPPRINTINGTOOLS")
    protected AGS_REST_GPPRINTINGTOOLS_Config ags_rest_gpprintingtools;
    // Attributes stay out of propOrder, which orders elements only. This field is null when the
    // attribute is absent.
    @XmlAttribute(name = "printoutput")
    protected Esriprint_Output_Filetype_List printoutput;
    @XmlAttribute(name = "do_enable_rotated")
    protected Boolean do_Enable_Rotated;

    // Never null. There is no setter, so templates are added through this live list.
    public List<ESRI_PRINT_TEMPLATE_Config> getESRI_PRINT_TEMPLATES() {
        if (esri_print_templates == null) {
            esri_print_templates = new FixedList<ESRI_PRINT_TEMPLATE_Config>();
        }
        return this.esri_print_templates;
    }

    public ESRI_PRINT_OUTPUTFORMATS_Config getESRI_PRINT_OUTPUTFORMATS() {
        return esri_print_outputformats;
    }

    public void setESRI_PRINT_OUTPUTFORMATS(ESRI_PRINT_OUTPUTFORMATS_Config value) {
        this.esri_print_outputformats = value;
    }

    public AGS_REST_GPPRINTINGTOOLS_Config getAGS_REST_GPPRINTINGTOOLS() {
        return ags_rest_gpprintingtools;
    }

    public void setAGS_REST_GPPRINTINGTOOLS(AGS_REST_GPPRINTINGTOOLS_Config value) {
        this.ags_rest_gpprintingtools = value;
    }

    public Esriprint_Output_Filetype_List getPrintoutput() {
        return printoutput;
    }

    public void setPrintoutput(Esriprint_Output_Filetype_List value) {
        this.printoutput = value;
    }

    // An absent attribute reads as false. The Boolean field keeps "not set" apart from an explicit
    // false, and setting null leaves the attribute out on marshal.
    public boolean isDo_Enable_Rotated() {
        if (do_Enable_Rotated == null) {
            return false;
        } else {
            return do_Enable_Rotated;
        }
    }

    public void setDo_Enable_Rotated(Boolean value) {
        this.do_Enable_Rotated = value;
    }

}
