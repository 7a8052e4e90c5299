package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.project.AnySimpleTypeAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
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
 * Java class for the PROJECTGROUP element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"memberprojects", "groupname", "content"})
@XmlRootElement(name = "PROJECTGROUP")
public class PROJECTGROUP_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // propOrder puts all MEMBERPROJECT elements before groupname, and both before content.
    @XmlElement(name = "MEMBERPROJECT")
    protected List<MEMBERPROJECT_Config> memberprojects = new FixedList<MEMBERPROJECT_Config>();
    // A single optional element; null when absent.
    @XmlElement(name = "groupname")
    protected Groupname_Config groupname;
    @XmlAttribute(name = "group_id")
    protected String group_Id;
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    // BigInteger, so size is unbounded and unchecked here; null when the attribute is absent, with
    // no default.
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    // Typed Object through AnySimpleTypeAdapter with anySimpleType; callers must check the runtime
    // type before using it.
    @XmlAttribute(name = "ref_project_info")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Project_Info;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null: a null field is first replaced with an empty FixedList. The list
    // returned is the live field, not a copy.
    public List<MEMBERPROJECT_Config> getMEMBERPROJECTS() {
        if (memberprojects == null) {
            memberprojects = new FixedList<MEMBERPROJECT_Config>();
        }
        return this.memberprojects;
    }

    public Groupname_Config getGroupname() {
        return groupname;
    }

    public void setGroupname(Groupname_Config value) {
        this.groupname = value;
    }

    public String getGroup_Id() {
        return group_Id;
    }

    public void setGroup_Id(String value) {
        this.group_Id = value;
    }

    public String getFont_Color() {
        return font_Color;
    }

    public void setFont_Color(String value) {
        this.font_Color = value;
    }

    public BigInteger getFont_Size() {
        return font_Size;
    }

    public void setFont_Size(BigInteger value) {
        this.font_Size = value;
    }

    public Object getRef_Project_Info() {
        return ref_Project_Info;
    }

    public void setRef_Project_Info(Object value) {
        this.ref_Project_Info = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
