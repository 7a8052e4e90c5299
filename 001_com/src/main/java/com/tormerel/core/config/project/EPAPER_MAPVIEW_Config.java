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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the EPAPER_MAPVIEW element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "EPAPER_MAPVIEW")
public class EPAPER_MAPVIEW_Config extends LocalizedConfigParameter implements Serializable {

    // Shared serialVersionUID. Changing it breaks deserializing instances stored with this value.
    private static final long serialVersionUID = 44441L;

    // Attributes are not part of propOrder, which orders elements only. Null when epaper_view_id
    // is absent. Only Epaper_Viewid_List constants can be stored.
    @XmlAttribute(name = "epaper_view_id")
    protected Epaper_Viewid_List epaper_View_Id;
    // Typed Object, so the runtime type is whatever AnySimpleTypeAdapter produces. Check it with
    // instanceof before casting. Null when absent.
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when RowID is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Epaper_Viewid_List getEpaper_View_Id() {
        return epaper_View_Id;
    }

    public void setEpaper_View_Id(Epaper_Viewid_List value) {
        this.epaper_View_Id = value;
    }

    public Object getRef_Repmodel() {
        return ref_Repmodel;
    }

    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
