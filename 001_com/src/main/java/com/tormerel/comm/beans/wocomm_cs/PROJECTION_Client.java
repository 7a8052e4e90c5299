package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the annotated fields themselves, so the XML names come from the annotations,
 * not from the getter or setter names. Renaming a field keeps the wire format; changing a name
 * attribute does not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PROJECTION_Client extends AGui5Bean {

    /**
     * Coordinates and elevation are raw strings that are neither parsed nor checked here, so
     * callers convert them and handle null for an absent attribute.
     */
    @XmlAttribute(name = "elevation")
    protected String elevation;
    @XmlElement(name = "FROM_GEOMETRY")
    protected GEOMETRY_FOR_PROJECTION FROM_GEOMETRY;
    @XmlAttribute(name = "from_projection")
    protected String from_Projection;
    @XmlAttribute(name = "from_x")
    protected String from_X;
    @XmlAttribute(name = "from_y")
    protected String from_Y;
    /**
     * Same type as FROM_GEOMETRY but a separate element; each is null when its own element is
     * absent.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY_FOR_PROJECTION GEOMETRY;
    @XmlAttribute(name = "proj_id_projection")
    protected String proj_Id_Projection;
    /**
     * Wrapper type: null means the attribute was absent, so unboxing it without a check throws
     * NullPointerException.
     */
    @XmlAttribute(name = "proj_is_geographic")
    protected Boolean proj_Is_Geographic;
    @XmlAttribute(name = "proj_name")
    protected String proj_Name;
    @XmlAttribute(name = "to_projection")
    protected String to_Projection;
    @XmlAttribute(name = "to_x")
    protected String to_X;
    @XmlAttribute(name = "to_y")
    protected String to_Y;

    public String getElevation() {
        return elevation;
    }

    public void setElevation(String value) {
        this.elevation = value;
    }

    public GEOMETRY_FOR_PROJECTION getFROM_GEOMETRY() {
        return FROM_GEOMETRY;
    }

    public void setFROM_GEOMETRY(GEOMETRY_FOR_PROJECTION value) {
        this.FROM_GEOMETRY = value;
    }

    public String getFrom_Projection() {
        return from_Projection;
    }

    public void setFrom_Projection(String value) {
        this.from_Projection = value;
    }

    public String getFrom_X() {
        return from_X;
    }

    public void setFrom_X(String value) {
        this.from_X = value;
    }

    public String getFrom_Y() {
        return from_Y;
    }

    public void setFrom_Y(String value) {
        this.from_Y = value;
    }

    public GEOMETRY_FOR_PROJECTION getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY_FOR_PROJECTION value) {
        this.GEOMETRY = value;
    }

    public String getProj_Id_Projection() {
        return proj_Id_Projection;
    }

    public void setProj_Id_Projection(String value) {
        this.proj_Id_Projection = value;
    }

    public Boolean getProj_Is_Geographic() {
        return proj_Is_Geographic;
    }

    public void setProj_Is_Geographic(Boolean value) {
        this.proj_Is_Geographic = value;
    }

    public String getProj_Name() {
        return proj_Name;
    }

    public void setProj_Name(String value) {
        this.proj_Name = value;
    }

    public String getTo_Projection() {
        return to_Projection;
    }

    public void setTo_Projection(String value) {
        this.to_Projection = value;
    }

    public String getTo_X() {
        return to_X;
    }

    public void setTo_X(String value) {
        this.to_X = value;
    }

    public String getTo_Y() {
        return to_Y;
    }

    public void setTo_Y(String value) {
        this.to_Y = value;
    }

}
