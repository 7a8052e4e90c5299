/*
 * JAXB binding for an ORIENTATIONFIELD element, holding a field name, a result field id, an
 * optional axis and a row id. Only getAxis supplies a default when its attribute is missing; the
 * other getters return the raw field. JAXB accesses the fields directly, so values read from XML
 * bypass the setters.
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
@XmlRootElement(name = "ORIENTATIONFIELD")
public class ORIENTATIONFIELD_Config extends LocalizedConfigParameter implements Serializable {

    // Variables
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "selfield", required = true)
    protected String selfield;
    /**
     * The adapter and anySimpleType mapping let this attribute carry any simple XML value, so the
     * getter returns Object and callers must check its runtime type before casting.
     */
    @XmlAttribute(name = "id_resultfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Resultfield;
    @XmlAttribute(name = "axis")
    protected Angle_Axis_List axis;
    /**
     * Declared as a static final constant, so every instance shares the same value and it cannot
     * be changed per instance.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // Methods


    public String getSelfield() {
        return selfield;
    }


    public void setSelfield(String value) {
        this.selfield = value;
    }


    public Object getId_Resultfield() {
        return id_Resultfield;
    }


    public void setId_Resultfield(Object value) {
        this.id_Resultfield = value;
    }


    /**
     * Returns NORTH___COUNTERCLOCKWISE when the attribute is absent; passing null to setAxis
     * brings that default back instead of giving callers null.
     */
    public Angle_Axis_List getAxis() {
        if (axis == null) {
            return Angle_Axis_List.NORTH___COUNTERCLOCKWISE;
        } else {
            return axis;
        }
    }


    public void setAxis(Angle_Axis_List value) {
        this.axis = value;
    }


    public Long getRowID() {
        return rowID;
    }


    public void setRowID(Long value) {
        this.rowID = value;
    }

}
