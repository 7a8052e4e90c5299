package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ROUTING_STOPS_OPTIONS_SEQUENCE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "ROUTING_STOPS_OPTIONS_SEQUENCE")
public class ROUTING_STOPS_OPTIONS_SEQUENCE_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this makes instances serialized with the current value unreadable.
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "show_in_gui")
    protected Boolean show_In_Gui;
    @XmlAttribute(name = "show_in_gui_default_value")
    protected Boolean show_In_Gui_Default_Value;
    @XmlAttribute(name = "findbestsequence")
    protected Boolean findBestSequence;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // A missing show_in_gui attribute reads as false. The field itself stays null, because access
    // is by field and this getter plays no part in binding.
    public boolean isShow_In_Gui() {
        if (show_In_Gui == null) {
            return false;
        } else {
            return show_In_Gui;
        }
    }

    public void setShow_In_Gui(Boolean value) {
        this.show_In_Gui = value;
    }

    // This returns the wrapper, not a primitive, and it is null when the attribute is absent.
    // Callers must check before unboxing.
    public Boolean isShow_In_Gui_Default_Value() {
        return show_In_Gui_Default_Value;
    }

    public void setShow_In_Gui_Default_Value(Boolean value) {
        this.show_In_Gui_Default_Value = value;
    }

    // A missing findbestsequence attribute reads as false. Only an explicit true in the XML makes
    // this return true.
    public boolean isFindBestSequence() {
        if (findBestSequence == null) {
            return false;
        } else {
            return findBestSequence;
        }
    }

    public void setFindBestSequence(Boolean value) {
        this.findBestSequence = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
