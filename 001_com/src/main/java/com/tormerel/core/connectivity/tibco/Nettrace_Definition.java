package com.tormerel.core.connectivity.tibco;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Record of a net trace definition in the net trace tool's list: besides the record's id and
 * text, the analysis type, the layers of the flags and barriers, whether snap profiles exist for
 * them, and the button that has the focus when the definition is chosen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nettrace_definition")
public class Nettrace_Definition
    extends Record
{

    /**
     * These attributes are added to the ones inherited from Record, so a definition carries both
     * sets. Each null attribute is left out of the element.
     */
    @XmlAttribute(name = "analysis_type")
    protected String analysis_Type;
    @XmlAttribute(name = "flags_layername")
    protected String flags_Layername;
    @XmlAttribute(name = "barriers_layername")
    protected String barriers_Layername;
    /**
     * Both snap profile flags are Boolean, so they are written only as true or false. This class
     * gives them setters but no getters.
     */
    @XmlAttribute(name = "has_snapprofiles_for_flags")
    protected Boolean has_Snapprofiles_For_Flags;
    @XmlAttribute(name = "has_snapprofiles_for_barriers")
    protected Boolean has_Snapprofiles_For_Barriers;
    /**
     * The button is named as text and is not checked against any list of buttons here.
     */
    @XmlAttribute(name = "button_with_focus")
    protected String button_With_Focus;

    public String getAnalysis_Type() {
        return analysis_Type;
    }

    public void setAnalysis_Type(String value) {
        this.analysis_Type = value;
    }

    public String getFlags_Layername() {
        return flags_Layername;
    }

    public void setFlags_Layername(String value) {
        this.flags_Layername = value;
    }

    public String getBarriers_Layername() {
        return barriers_Layername;
    }

    public void setBarriers_Layername(String value) {
        this.barriers_Layername = value;
    }

    public void setHas_Snapprofiles_For_Flags(Boolean value) {
        this.has_Snapprofiles_For_Flags = value;
    }

    public void setHas_Snapprofiles_For_Barriers(Boolean value) {
        this.has_Snapprofiles_For_Barriers = value;
    }

    public String getButton_With_Focus() {
        return button_With_Focus;
    }

    public void setButton_With_Focus(String value) {
        this.button_With_Focus = value;
    }

}
