package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Three independent string lists. This class keeps no link between their positions, and any of
 * them may be empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "units_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class UNITS_Client extends AGui5Bean {

    /**
     * Each angle_unit element adds one string in document order, and duplicates stay.
     */
    @XmlElement(name = "angle_unit")
    protected List<String> angle_Units;
    @XmlElement(name = "area_unit")
    protected List<String> area_Units;
    @XmlElement(name = "length_unit")
    protected List<String> length_Units;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getAngle_Units() {
        // Because the list is created on read, an untouched bean writes no angle_unit elements,
        // and an empty list also writes none.
        if (angle_Units == null) {
            angle_Units = new ArrayList<String>();
        }
        return this.angle_Units;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getArea_Units() {
        if (area_Units == null) {
            area_Units = new ArrayList<String>();
        }
        return this.area_Units;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getLength_Units() {
        if (length_Units == null) {
            length_Units = new ArrayList<String>();
        }
        return this.length_Units;
    }

}
