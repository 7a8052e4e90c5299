package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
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
 * Java class for the PROJECTIONLIST element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"main_Projection_Name", "projections", "content"})
@XmlRootElement(name = "PROJECTIONLIST")
public class PROJECTIONLIST_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "main_projection_name")
    protected Main_Projection_Name_Config main_Projection_Name;
    // Each PROJECTION element becomes one entry, in document order. propOrder writes them after
    // main_projection_name and before content.
    @XmlElement(name = "PROJECTION")
    protected List<PROJECTION_Config> projections = new FixedList<PROJECTION_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Null when main_projection_name is missing; no default is created.
    public Main_Projection_Name_Config getMain_Projection_Name() {
        return main_Projection_Name;
    }

    public void setMain_Projection_Name(Main_Projection_Name_Config value) {
        this.main_Projection_Name = value;
    }

    // Never returns null, because a cleared field is replaced by an empty list. There is no
    // setter, so callers add to or remove from the returned list itself.
    public List<PROJECTION_Config> getPROJECTIONS() {
        if (projections == null) {
            projections = new FixedList<PROJECTION_Config>();
        }
        return this.projections;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
