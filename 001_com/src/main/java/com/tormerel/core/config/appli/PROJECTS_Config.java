package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the PROJECTS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectswitchings", "content"})
@XmlRootElement(name = "PROJECTS")
public class PROJECTS_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // A single nested element; unlike the list getters, getPROJECTSWITCHINGS returns null when it
    // is absent rather than creating one.
    @XmlElement(name = "PROJECTSWITCHINGS")
    protected PROJECTSWITCHINGS_Config projectswitchings;
    // The boxed field keeps "unset" apart from false, but isProject_Choice_All reads absent as
    // false, the same as an explicit "false".
    @XmlAttribute(name = "project_choice_all")
    protected Boolean project_Choice_All;
    // Bound to Project_Choice_Skin_List; null when the attribute is absent, with no default skin.
    @XmlAttribute(name = "project_choice_skin")
    protected Project_Choice_Skin_List project_Choice_Skin;
    // Absent reads as false through isProject_Choice_Tabbed; setting null restores that default.
    @XmlAttribute(name = "project_choice_tabbed")
    protected Boolean project_Choice_Tabbed;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public PROJECTSWITCHINGS_Config getPROJECTSWITCHINGS() {
        return projectswitchings;
    }

    public void setPROJECTSWITCHINGS(PROJECTSWITCHINGS_Config value) {
        this.projectswitchings = value;
    }

    // Returns false for both null and an explicit false; read the field directly to tell them
    // apart.
    public boolean isProject_Choice_All() {
        if (project_Choice_All == null) {
            return false;
        } else {
            return project_Choice_All;
        }
    }

    public void setProject_Choice_All(Boolean value) {
        this.project_Choice_All = value;
    }

    public Project_Choice_Skin_List getProject_Choice_Skin() {
        return project_Choice_Skin;
    }

    public void setProject_Choice_Skin(Project_Choice_Skin_List value) {
        this.project_Choice_Skin = value;
    }

    public boolean isProject_Choice_Tabbed() {
        if (project_Choice_Tabbed == null) {
            return false;
        } else {
            return project_Choice_Tabbed;
        }
    }

    public void setProject_Choice_Tabbed(Boolean value) {
        this.project_Choice_Tabbed = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
