package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the TOOL_COORDSEARCH element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectionlist"})
@XmlRootElement(name = "TOOL_COORDSEARCH")
public class TOOL_COORDSEARCH_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "PROJECTIONLIST")
    protected PROJECTIONLIST_Config projectionlist;
    // An optional reference whose Java type comes from AnySimpleTypeAdapter. Null when absent.
    @XmlAttribute(name = "ref_projection")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Projection;
    // A nullable Boolean, so absent and explicit false stay distinct. The getter reads absent as
    // false.
    @XmlAttribute(name = "all_projections")
    protected Boolean all_Projections;
    // A nullable Boolean. An absent draw_projection_name reads as false in the getter.
    @XmlAttribute(name = "draw_projection_name")
    protected Boolean draw_Projection_Name;

    public PROJECTIONLIST_Config getPROJECTIONLIST() {
        return projectionlist;
    }

    public void setPROJECTIONLIST(PROJECTIONLIST_Config value) {
        this.projectionlist = value;
    }

    public Object getRef_Projection() {
        // Null when the ref_projection attribute is absent. Treat the value as an opaque
        // reference.
        return ref_Projection;
    }

    public void setRef_Projection(Object value) {
        this.ref_Projection = value;
    }

    public boolean isAll_Projections() {
        // An absent all_projections reads as false. Pass null to the setter to bring back that
        // default.
        if (all_Projections == null) {
            return false;
        } else {
            return all_Projections;
        }
    }

    public void setAll_Projections(Boolean value) {
        this.all_Projections = value;
    }

    public boolean isDraw_Projection_Name() {
        // An absent draw_projection_name reads as false, so the name is drawn only when it is
        // explicitly true.
        if (draw_Projection_Name == null) {
            return false;
        } else {
            return draw_Projection_Name;
        }
    }

    public void setDraw_Projection_Name(final Boolean value) {
        this.draw_Projection_Name = value;
    }
}
