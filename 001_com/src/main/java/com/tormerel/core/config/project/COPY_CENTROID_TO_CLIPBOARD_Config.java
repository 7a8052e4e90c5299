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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the COPY_CENTROID_TO_CLIPBOARD element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projections", "content"})
@XmlRootElement(name = "COPY_CENTROID_TO_CLIPBOARD")
public class COPY_CENTROID_TO_CLIPBOARD_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Each PROJECTION child element becomes one entry, in document order. With no such elements
    // the list is empty, not null.
    @XmlElement(name = "PROJECTION")
    protected List<PROJECTION_Config> projections = new FixedList<PROJECTION_Config>();
    // This is declared Object and passed through AnySimpleTypeAdapter, so its Java type is
    // whatever the adapter yields. Callers must test it before casting.
    @XmlAttribute(name = "ref_projection")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Projection;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // There is no setter, so callers change the projections by editing the returned list itself.
    // The null check guarantees they never receive null.
    public List<PROJECTION_Config> getPROJECTIONS() {
        if (projections == null) {
            projections = new FixedList<PROJECTION_Config>();
        }
        return this.projections;
    }

    public Object getRef_Projection() {
        return ref_Projection;
    }

    public void setRef_Projection(Object value) {
        this.ref_Projection = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
