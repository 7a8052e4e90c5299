package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the Mapservice_Reference_Base element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapservice_reference_base", propOrder = {"content"})
public abstract class Mapservice_Reference_Base extends LocalizedConfigParameter implements Serializable {

    // Abstract, with no @XmlRootElement. JAXB only instantiates concrete subclasses, which inherit
    // these attributes.
    private static final long serialVersionUID = 44441L;

    // The four on/off attributes get no default, so each getter returns null when its attribute is
    // absent. isExpandable differs: it reads an absent attribute as false.
    @XmlAttribute(name = "visible")
    protected Status_On_Off_List visible;
    @XmlAttribute(name = "toc_visible")
    protected Status_On_Off_List toc_Visible;
    @XmlAttribute(name = "isexpd")
    protected Status_On_Off_List isexpd;
    @XmlAttribute(name = "toc_switchable")
    protected Status_On_Off_List toc_Switchable;
    // No range is enforced here; null when the attribute is absent.
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    @XmlAttribute(name = "expandable")
    protected Boolean expandable;
    // Nothing checks that minscale does not exceed maxscale, and either may be null when absent.
    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    @XmlAttribute(name = "minscale")
    protected BigInteger minscale;
    // Typed as Object because the schema type is anySimpleType. AnySimpleTypeAdapter decides the
    // Java type held here, so check the type before casting.
    @XmlAttribute(name = "ref_mapservice")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Mapservice;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Status_On_Off_List getVisible() {
        return visible;
    }

    public void setVisible(Status_On_Off_List value) {
        this.visible = value;
    }

    public Status_On_Off_List getToc_Visible() {
        return toc_Visible;
    }

    public void setToc_Visible(Status_On_Off_List value) {
        this.toc_Visible = value;
    }

    public Status_On_Off_List getIsexpd() {
        return isexpd;
    }

    public void setIsexpd(Status_On_Off_List value) {
        this.isexpd = value;
    }

    public Status_On_Off_List getToc_Switchable() {
        return toc_Switchable;
    }

    public void setToc_Switchable(Status_On_Off_List value) {
        this.toc_Switchable = value;
    }

    public BigInteger getTransparency() {
        return transparency;
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    public boolean isExpandable() {
        if (expandable == null) {
            return false;
        } else {
            return expandable;
        }
    }

    public void setExpandable(Boolean value) {
        this.expandable = value;
    }

    public BigInteger getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    public BigInteger getMinscale() {
        return minscale;
    }

    public void setMinscale(BigInteger value) {
        this.minscale = value;
    }

    public Object getRef_Mapservice() {
        return ref_Mapservice;
    }

    public void setRef_Mapservice(Object value) {
        this.ref_Mapservice = value;
    }

    // Tells an absent transparency apart from a set one. In the absent case getTransparency
    // returns null.
    public boolean isSetTransparency() {
        return (this.transparency != null);
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
