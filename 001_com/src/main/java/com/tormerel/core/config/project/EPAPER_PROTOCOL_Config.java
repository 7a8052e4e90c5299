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
 * Java class for the EPAPER_PROTOCOL element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"protocolfieldlist", "content"})
@XmlRootElement(name = "EPAPER_PROTOCOL")
public class EPAPER_PROTOCOL_Config extends LocalizedConfigParameter implements Serializable {

    // Shared serialVersionUID. Changing it breaks deserializing instances stored with this value.
    private static final long serialVersionUID = 44441L;

    // propOrder names this field as "protocolfieldlist". Renaming it without updating propOrder
    // makes JAXBContext creation fail. The upper-case element name must match exactly.
    @XmlElement(name = "PROTOCOLFIELDLIST")
    protected PROTOCOLFIELDLIST_Config protocolfieldlist;
    // Typed Object, so the runtime type is whatever AnySimpleTypeAdapter produces. Check it with
    // instanceof before casting. Null when absent.
    @XmlAttribute(name = "ref_feature_layerid_mapping")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Feature_Layerid_Mapping;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Accessor names differ from the field name. With field access they play no part in binding.
    public PROTOCOLFIELDLIST_Config getPROTOCOLFIELDLIST() {
        return protocolfieldlist;
    }

    public void setPROTOCOLFIELDLIST(PROTOCOLFIELDLIST_Config value) {
        this.protocolfieldlist = value;
    }

    public Object getRef_Feature_Layerid_Mapping() {
        return ref_Feature_Layerid_Mapping;
    }

    public void setRef_Feature_Layerid_Mapping(Object value) {
        this.ref_Feature_Layerid_Mapping = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
