package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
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
 * Java class for the PROJECTION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projection_Name", "content"})
@XmlRootElement(name = "PROJECTION")
public class PROJECTION_Config extends LocalizedConfigParameter implements Serializable {

    // Every attribute field stays null when its attribute is missing. The exception is
    // display_height_width, whose getter turns null into false.
    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "projection_name")
    protected Projection_Name_Config projection_Name;
    @XmlAttribute(name = "format")
    protected Coords_Display_List format;
    // Plain String; nothing here checks that it is unique or non-empty.
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    // Kept verbatim as text; this class neither parses nor validates it.
    @XmlAttribute(name = "projection_string")
    protected String projection_String;
    @XmlAttribute(name = "datum_string")
    protected String datum_String;
    // BigInteger, so any integer size or sign from the XML is kept; no range is enforced here.
    @XmlAttribute(name = "resultprecision")
    protected BigInteger resultprecision;
    // The schema type is anySimpleType, so the field is typed Object and holds whatever
    // AnySimpleTypeAdapter produces. Callers must check the runtime type before casting.
    @XmlAttribute(name = "ref_projection_category")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Projection_Category;
    @XmlAttribute(name = "display_height_width")
    protected Boolean display_Height_Width;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Projection_Name_Config getProjection_Name() {
        return projection_Name;
    }

    public void setProjection_Name(Projection_Name_Config value) {
        this.projection_Name = value;
    }

    public Coords_Display_List getFormat() {
        return format;
    }

    public void setFormat(Coords_Display_List value) {
        this.format = value;
    }

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public String getProjection_String() {
        return projection_String;
    }

    public void setProjection_String(String value) {
        this.projection_String = value;
    }

    public String getDatum_String() {
        return datum_String;
    }

    public void setDatum_String(String value) {
        this.datum_String = value;
    }

    public BigInteger getResultprecision() {
        return resultprecision;
    }

    public void setResultprecision(BigInteger value) {
        this.resultprecision = value;
    }

    public Object getRef_Projection_Category() {
        return ref_Projection_Category;
    }

    public void setRef_Projection_Category(Object value) {
        this.ref_Projection_Category = value;
    }

    // A missing display_height_width attribute counts as false.
    public boolean isDisplay_Height_Width() {
        if (display_Height_Width == null) {
            return false;
        } else {
            return display_Height_Width;
        }
    }

    public void setDisplay_Height_Width(Boolean value) {
        this.display_Height_Width = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
