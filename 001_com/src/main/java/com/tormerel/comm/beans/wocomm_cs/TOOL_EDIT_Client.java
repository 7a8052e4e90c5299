package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_edit_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_EDIT_Client extends AGui5Bean {

    /**
     * Wrapper Booleans: null means the attribute was missing, which is distinct from false.
     */
    @XmlAttribute(name = "geometry_userswitchable")
    protected Boolean geometry_Userswitchable;
    @XmlAttribute(name = "snapgrid_clientdraw")
    protected Boolean snapgrid_Clientdraw;
    /**
     * Double wrapper, null when the attribute is absent. Any double the document holds, zero or
     * negative included, is stored as is.
     */
    @XmlAttribute(name = "snapgrid_distance")
    protected Double snapgrid_Distance;

    public Boolean getGeometry_Userswitchable() {
        return geometry_Userswitchable;
    }

    public void setGeometry_Userswitchable(Boolean value) {
        this.geometry_Userswitchable = value;
    }

    public Boolean getSnapgrid_Clientdraw() {
        return snapgrid_Clientdraw;
    }

    public void setSnapgrid_Clientdraw(Boolean value) {
        this.snapgrid_Clientdraw = value;
    }

    public Double getSnapgrid_Distance() {
        return snapgrid_Distance;
    }

    public void setSnapgrid_Distance(Double value) {
        this.snapgrid_Distance = value;
    }

}
