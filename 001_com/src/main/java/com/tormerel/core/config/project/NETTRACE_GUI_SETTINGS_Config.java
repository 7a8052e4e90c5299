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
 * Java class for the NETTRACE_GUI_SETTINGS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "NETTRACE_GUI_SETTINGS")
public class NETTRACE_GUI_SETTINGS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // The attribute value is bound to a Nettrace_Button_List constant by its XML enum value.
    @XmlAttribute(name = "button_with_focus")
    protected Nettrace_Button_List button_With_Focus;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /** The button that has the focus when the net trace tool opens. */
    public Nettrace_Button_List getButton_With_Focus() {
        // There is no default: this returns null when button_with_focus is absent, so callers must
        // handle null.
        return button_With_Focus;
    }

    public void setButton_With_Focus(Nettrace_Button_List value) {
        this.button_With_Focus = value;
    }

    public Long getRowID() {
        return rowID;
    }

    // Passing null drops the RowID attribute on marshalling.
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
