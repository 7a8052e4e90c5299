package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selection_geo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SELECTION_GEO_Client extends AGui5Bean {

    /**
     * This field has the same name as its type, so inside this class GEOMETRY means the field.
     * GEOMETRY and GEOMETRY_LATLON are separate elements, and setting one leaves the other
     * unchanged.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlElement(name = "GEOMETRY_LATLON")
    protected GEOMETRY_LATLON GEOMETRY_LATLON;
    /**
     * layerid is a plain string; nothing here checks it against a known layer.
     */
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * This is null when the attribute is absent, and unboxing it directly throws
     * NullPointerException.
     */
    @XmlAttribute(name = "multilayer_select")
    protected Boolean multilayer_Select;
    @XmlAttribute(name = "selection_type")
    protected Selection_Type_List selection_Type;

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public GEOMETRY_LATLON getGEOMETRY_LATLON() {
        return GEOMETRY_LATLON;
    }

    public void setGEOMETRY_LATLON(GEOMETRY_LATLON value) {
        this.GEOMETRY_LATLON = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public Boolean isMultilayer_Select() {
        return multilayer_Select;
    }

    public void setMultilayer_Select(Boolean value) {
        this.multilayer_Select = value;
    }

    public Selection_Type_List getSelection_Type() {
        return selection_Type;
    }

    public void setSelection_Type(Selection_Type_List value) {
        this.selection_Type = value;
    }

}
