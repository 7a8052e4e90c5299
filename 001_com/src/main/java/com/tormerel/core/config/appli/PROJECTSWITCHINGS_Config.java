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
 * Java class for the PROJECTSWITCHINGS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectswitchings", "content"})
@XmlRootElement(name = "PROJECTSWITCHINGS")
public class PROJECTSWITCHINGS_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // PROJECTSWITCHING children bind here in document order, ahead of content per propOrder.
    @XmlElement(name = "PROJECTSWITCHING")
    protected List<PROJECTSWITCHING_Config> projectswitchings = new FixedList<PROJECTSWITCHING_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null: a null field is replaced with an empty FixedList first; there is no
    // setter, so edits go through this list.
    public List<PROJECTSWITCHING_Config> getPROJECTSWITCHINGS() {
        if (projectswitchings == null) {
            projectswitchings = new FixedList<PROJECTSWITCHING_Config>();
        }
        return this.projectswitchings;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
