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
 * Java class for the EPAPER_ORGADR element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"textelement_Caption", "textelement_Field", "content"})
@XmlRootElement(name = "EPAPER_ORGADR")
public class EPAPER_ORGADR_Config extends LocalizedConfigParameter implements Serializable {

    // Shared serialVersionUID. Changing it breaks deserializing instances stored with this value.
    private static final long serialVersionUID = 44441L;

    // propOrder refers to these field names, and renaming one without updating it makes
    // JAXBContext creation fail. Element names match case-sensitively.
    @XmlElement(name = "textelement_caption")
    protected Textelement_Caption_Config textelement_Caption;
    @XmlElement(name = "textelement_field")
    protected Textelement_Field_Config textelement_Field;
    // Typed Object, so the runtime type is whatever AnySimpleTypeAdapter produces. Check it with
    // instanceof before casting. Null when the attribute is absent.
    @XmlAttribute(name = "ref_protocolfield")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Protocolfield;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Textelement_Caption_Config getTextelement_Caption() {
        return textelement_Caption;
    }

    public void setTextelement_Caption(Textelement_Caption_Config value) {
        this.textelement_Caption = value;
    }

    public Textelement_Field_Config getTextelement_Field() {
        return textelement_Field;
    }

    public void setTextelement_Field(Textelement_Field_Config value) {
        this.textelement_Field = value;
    }

    public Object getRef_Protocolfield() {
        return ref_Protocolfield;
    }

    // Takes any Object. What gets written depends on what AnySimpleTypeAdapter does with it.
    public void setRef_Protocolfield(Object value) {
        this.ref_Protocolfield = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
