/*
 * Holds the JAXB-mapped TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD element, which
 * TOPOLOGY_ASSIGNMENT_LAYER_Config carries as one optional child. It stores a reference to an
 * input field together with a direction measuring system and unit. The getters for system and unit
 * fall back to fixed enum constants when the attribute is missing. The reference and the row id
 * are returned exactly as stored and may be null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD")
public class TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    /**
     * Untyped reference passed through AnySimpleTypeAdapter and declared as anySimpleType in the
     * schema, so the object's runtime type is whatever that adapter produces.
     */
    @XmlAttribute(name = "ref_inputfield")
    @XmlJavaTypeAdapter(value = AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Inputfield;

    @XmlAttribute(name = "direction_measuring_system")
    protected Direction_Measuring_System_List direction_Measuring_System;

    @XmlAttribute(name = "direction_measuring_unit")
    protected Direction_Measuring_Unit_List direction_Measuring_Unit;

    /**
     * Licence string held as a class constant; it is the same for every instance, and no setter
     * touches it.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

    /**
     * Nullable row identifier with no fallback, so getRowID returns null when the XML has no
     * RowID.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Object getRef_Inputfield()
    {
        return ref_Inputfield;
    }

    public void setRef_Inputfield(Object ref_Inputfield)
    {
        this.ref_Inputfield = ref_Inputfield;
    }

    /**
     * An element without direction_measuring_system yields GEOGRAPHIC____NORTH___AZIMUTH__. A
     * later setDirection_Measuring_System(null) brings back that same constant.
     */
    public Direction_Measuring_System_List getDirection_Measuring_System()
    {
        if (direction_Measuring_System == null)
        {
            return Direction_Measuring_System_List.GEOGRAPHIC____NORTH___AZIMUTH__;
        }
        else
        {
            return direction_Measuring_System;
        }
    }

    public void setDirection_Measuring_System(Direction_Measuring_System_List direction_Measuring_System)
    {
        this.direction_Measuring_System = direction_Measuring_System;
    }

    /**
     * Falls back to DEGREES in the same way when the unit attribute is absent.
     */
    public Direction_Measuring_Unit_List getDirection_Measuring_Unit()
    {
        if (direction_Measuring_Unit == null)
        {
            return Direction_Measuring_Unit_List.DEGREES;
        }
        else
        {
            return direction_Measuring_Unit;
        }
    }

    public void setDirection_Measuring_Unit(Direction_Measuring_Unit_List direction_Measuring_Unit)
    {
        this.direction_Measuring_Unit = direction_Measuring_Unit;
    }

    public Long getRowID()
    {
        return rowID;
    }

    public void setRowID(Long rowID)
    {
        this.rowID = rowID;
    }

}
