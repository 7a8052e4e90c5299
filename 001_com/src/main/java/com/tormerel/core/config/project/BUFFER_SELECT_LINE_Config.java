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
 * Java class for the BUFFER_SELECT_LINE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "BUFFER_SELECT_LINE")
public class BUFFER_SELECT_LINE_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // bufferdistance stays null when the attribute is absent, and the getter passes that null
    // through.
    @XmlAttribute(name = "bufferdistance")
    protected Double bufferdistance;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Double getBufferdistance() {
        return bufferdistance;
    }

    public void setBufferdistance(Double value) {
        this.bufferdistance = value;
    }

    /**
     * The buffer symbol element among the children in content, as getChild finds it.
     */
    public POLYGONSYMBOL_BUFFER_Config getPOLYGONSYMBOL_BUFFER() {
        // There is no matching setter, because this element lives only in content. Replacing it
        // means changing that list.
        return getChild(POLYGONSYMBOL_BUFFER_Config.class);
    }

    // getRowID returns null when RowID is absent. No default applies here.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
