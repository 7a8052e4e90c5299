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
 * Java class for the PROJECTION_CATEGORIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projection_categories", "content"})
@XmlRootElement(name = "PROJECTION_CATEGORIES")
public class PROJECTION_CATEGORIES_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "PROJECTION_CATEGORY")
    protected List<PROJECTION_CATEGORY_Config> projection_categories = new FixedList<PROJECTION_CATEGORY_Config>();
    // This flag is separate from the list size. It can be true while categories exist, and an
    // empty list does not set it.
    @XmlAttribute(name = "empty")
    protected Boolean empty;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never null. The returned list is the one JAXB fills and marshals, so changes to it are
    // written back.
    public List<PROJECTION_CATEGORY_Config> getPROJECTION_CATEGORIES() {
        if (projection_categories == null) {
            projection_categories = new FixedList<PROJECTION_CATEGORY_Config>();
        }
        return this.projection_categories;
    }

    // Reports only the empty attribute, defaulting to false, and never looks at
    // projection_categories. To test for no categories, check
    // getPROJECTION_CATEGORIES().isEmpty().
    public boolean isEmpty() {
        if (empty == null) {
            return false;
        } else {
            return empty;
        }
    }

    public void setEmpty(Boolean value) {
        this.empty = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
