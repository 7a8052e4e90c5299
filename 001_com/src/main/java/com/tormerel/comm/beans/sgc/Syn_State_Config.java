package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB binds the fields directly, bypassing the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_state_config", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Syn_State_Config extends AJAXBBean {

    /**
     * Declared as anySimpleType, so the schema places no format on the path string beyond plain
     * text.
     */
    @XmlAttribute(name = "syn_state_config_path")
    @XmlSchemaType(name = "anySimpleType")
    protected String syn_State_Config_Path;

    /**
     * A wrapper Long rather than long, so an absent attribute stays null instead of becoming 0;
     * callers must check for null before unboxing.
     */
    @XmlAttribute(name = "syn_state_check_interval")
    protected Long syn_State_Check_Interval;

    /**
     * Gets the value of the syn_State_Config_Path property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getSyn_State_Config_Path() {
        return syn_State_Config_Path;
    }

    /**
     * Sets the value of the syn_State_Config_Path property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setSyn_State_Config_Path(String value) {
        syn_State_Config_Path = value;
    }

    /**
     * Gets the value of the syn_State_Check_Interval property.
     * 
     * @return possible object is {@link Long }
     *     
     */
    public Long getSyn_State_Check_Interval() {
        return syn_State_Check_Interval;
    }

    /**
     * Sets the value of the syn_State_Check_Interval property.
     * 
     * @param value allowed object is {@link Long }
     *     
     */
    public void setSyn_State_Check_Interval(Long value) {
        syn_State_Check_Interval = value;
    }

}
