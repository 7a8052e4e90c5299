package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for syn_state_config complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * <p>
 * <pre>
 *    &lt;complexType name="syn_state_config">
 *      &lt;complexContent>
 *        &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 		 &lt;attribute name="syn_state_config_path" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 * 		 &lt;attribute name="syn_state_check_interval" type="{http://www.w3.org/2001/XMLSchema}long" />
 *        &lt;/restriction>
 *      &lt;/complexContent>
 *    &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_state_config", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Syn_State_Config extends AJAXBBean {

    /**
     * The schema type is anySimpleType, so any text is accepted; the path is kept as a raw string.
     */
    @XmlAttribute(name = "syn_state_config_path")
    @XmlSchemaType(name = "anySimpleType")
    protected String syn_State_Config_Path;
    /**
     * The boxed Long lets a missing attribute stay null, which is distinct from 0. Callers must
     * check for null before unboxing.
     */
    @XmlAttribute(name = "syn_state_check_interval")
    protected Long syn_State_Check_Interval;

    public String getSyn_State_Config_Path() {
        return syn_State_Config_Path;
    }

    public void setSyn_State_Config_Path(String value) {
        this.syn_State_Config_Path = value;
    }

    public Long getSyn_State_Check_Interval() {
        return syn_State_Check_Interval;
    }

    public void setSyn_State_Check_Interval(Long value) {
        this.syn_State_Check_Interval = value;
    }

}
