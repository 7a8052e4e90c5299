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
 * Java class for the SERVICE_CATEGORY element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"service_Category_Alias", "content"})
@XmlRootElement(name = "SERVICE_CATEGORY")
public class SERVICE_CATEGORY_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // The element name is lower-case, distinct from the upper-case SERVICE_CATEGORY root, and
    // propOrder writes it before the content children.
    @XmlElement(name = "service_category_alias")
    protected Service_Category_Alias_Config service_Category_Alias;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Boxed, so an absent RowID reads as null.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns null when the alias element is absent; no empty instance is created.
    public Service_Category_Alias_Config getService_Category_Alias() {
        return service_Category_Alias;
    }

    // Setting null omits the alias element on the next marshal.
    public void setService_Category_Alias(Service_Category_Alias_Config value) {
        this.service_Category_Alias = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
