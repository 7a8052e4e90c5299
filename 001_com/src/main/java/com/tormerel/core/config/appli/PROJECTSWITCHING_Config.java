package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.project.AnySimpleTypeAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the PROJECTSWITCHING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"switch_destinations", "content"})
@XmlRootElement(name = "PROJECTSWITCHING")
public class PROJECTSWITCHING_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Typed Object through AnySimpleTypeAdapter with anySimpleType, so any simple text is
    // accepted; check the runtime type before casting.
    @XmlAttribute(name = "ref_project_info")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Project_Info;
    // Only elements appear in propOrder; the attributes declared around this field are unaffected
    // by that order.
    @XmlElement(name = "SWITCH_DESTINATION")
    protected List<SWITCH_DESTINATION_Config> switch_destinations = new FixedList<SWITCH_DESTINATION_Config>();
    // Null when absent; no default name is supplied.
    @XmlAttribute(name = "window_name")
    protected String window_Name;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Object getRef_Project_Info() {
        return ref_Project_Info;
    }

    public void setRef_Project_Info(Object value) {
        this.ref_Project_Info = value;
    }

    // Never returns null: a null field is replaced with an empty FixedList first. The returned
    // list is the field itself.
    public List<SWITCH_DESTINATION_Config> getSWITCH_DESTINATIONS() {
        if (switch_destinations == null) {
            switch_destinations = new FixedList<SWITCH_DESTINATION_Config>();
        }
        return this.switch_destinations;
    }

    public String getWindow_Name() {
        return window_Name;
    }

    public void setWindow_Name(String value) {
        this.window_Name = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
