/*
 * Binds a TABLE XML element, extending Dataset with an optional ESRI_ARCHIVING child element, a
 * required ref_dbconnect attribute of any simple type and an optional use_joined_layer flag. The
 * getters return the stored values unchanged, except for the flag, which falls back to false.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "table", propOrder = {
    "esri_ARCHIVING"
})
@XmlRootElement(name = "TABLE")
public class TABLE_Config
 extends Dataset implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "ESRI_ARCHIVING")
    protected ESRI_ARCHIVING_Config esri_ARCHIVING;
    @XmlAttribute(name = "ref_dbconnect", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Dbconnect;
    @XmlAttribute(name = "use_joined_layer")
    protected Boolean use_Joined_Layer;

    public ESRI_ARCHIVING_Config getESRI_ARCHIVING() {
        return esri_ARCHIVING;
    }

    public void setESRI_ARCHIVING(ESRI_ARCHIVING_Config value) {
        this.esri_ARCHIVING = value;
    }

    public Object getRef_Dbconnect() {
        return ref_Dbconnect;
    }

    public void setRef_Dbconnect(Object value) {
        this.ref_Dbconnect = value;
    }

    // A null value, meaning the attribute is absent, reads as false. The check also avoids
    // unboxing a null Boolean, which would throw NullPointerException.
    public boolean isUse_Joined_Layer() {
        if (use_Joined_Layer == null) {
            return false;
        } else {
            return use_Joined_Layer;
        }
    }

    public void setUse_Joined_Layer(Boolean value) {
        this.use_Joined_Layer = value;
    }

}
