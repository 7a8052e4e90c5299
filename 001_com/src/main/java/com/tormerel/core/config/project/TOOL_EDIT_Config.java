package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_EDIT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectionlist", "error_MESSAGE_HOLDER"})
@XmlRootElement(name = "TOOL_EDIT")
public class TOOL_EDIT_Config extends Tool_Base_Advanced implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "PROJECTIONLIST")
    protected PROJECTIONLIST_Config projectionlist;
    @XmlElement(name = "ERROR_MESSAGE_HOLDER")
    protected ERROR_MESSAGE_HOLDER_Config error_MESSAGE_HOLDER;
    // A nullable Double. The getter turns an absent snapgrid_distance into 0.0.
    @XmlAttribute(name = "snapgrid_distance")
    protected Double snapgrid_Distance;
    // A nullable Boolean. The getter reads an absent geometry_userswitchable as false.
    @XmlAttribute(name = "geometry_userswitchable")
    protected Boolean geometry_Userswitchable;
    @XmlAttribute(name = "snapgrid_clientdraw")
    protected Boolean snapgrid_Clientdraw;
    // A nullable Boolean. Unlike the other flags here, the getter reads an absent show_in_toolbar
    // as true.
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;

    public PROJECTIONLIST_Config getPROJECTIONLIST() {
        return projectionlist;
    }

    public void setPROJECTIONLIST(PROJECTIONLIST_Config value) {
        this.projectionlist = value;
    }

    /**
     * The replacements of the error messages that the edit operations report, null when none are
     * configured.
     */
    public ERROR_MESSAGE_HOLDER_Config getERROR_MESSAGE_HOLDER() {
        return error_MESSAGE_HOLDER;
    }

    public void setERROR_MESSAGE_HOLDER(ERROR_MESSAGE_HOLDER_Config value) {
        this.error_MESSAGE_HOLDER = value;
    }

    public double getSnapgrid_Distance() {
        // An absent value and an explicit 0 both return 0.0. Callers cannot tell them apart
        // through this getter.
        if (snapgrid_Distance == null) {
            return 0.0;
        } else {
            return snapgrid_Distance;
        }
    }

    public void setSnapgrid_Distance(Double value) {
        this.snapgrid_Distance = value;
    }

    public boolean isGeometry_Userswitchable() {
        // Absent reads as false, so geometry switching is off unless explicitly enabled.
        if (geometry_Userswitchable == null) {
            return false;
        } else {
            return geometry_Userswitchable;
        }
    }

    public void setGeometry_Userswitchable(Boolean value) {
        this.geometry_Userswitchable = value;
    }

    public boolean isSnapgrid_Clientdraw() {
        // Absent reads as false, so the snap grid is drawn client-side only when explicitly set to
        // true.
        if (snapgrid_Clientdraw == null) {
            return false;
        } else {
            return snapgrid_Clientdraw;
        }
    }

    public void setSnapgrid_Clientdraw(Boolean value) {
        this.snapgrid_Clientdraw = value;
    }

    /**
     * An absent show_in_toolbar reads as true, so the tool is shown unless it is explicitly hidden.
     */
    public boolean isShow_In_Toolbar() {
        if (show_In_Toolbar == null) {
            return true;
        }
        // Unboxing here cannot throw, because null already returned true.
        return show_In_Toolbar;
    }

}
