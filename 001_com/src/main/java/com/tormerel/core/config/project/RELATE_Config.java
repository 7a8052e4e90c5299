package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for relate complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relate", propOrder = {
    "relate_Name"
})
@XmlRootElement(name = "RELATE")
@SuppressWarnings("all")
public class RELATE_Config
    extends RELATION
    implements Serializable
{

    // The serialVersionUID must stay fixed while serialized instances may still be read back.
    private final static long serialVersionUID = 44441L;
    // Optional element added on top of the RELATION fields; when it is absent, getRelate_Name
    // returns null.
    @XmlElement(name = "relate_name")
    protected Relate_Name_Config relate_Name;

    /**
     * Gets the value of the relate_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Relate_Name_Config }
     *     
     */
    public Relate_Name_Config getRelate_Name() {
        return relate_Name;
    }

    /**
     * Sets the value of the relate_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Relate_Name_Config }
     *     
     */
    public void setRelate_Name(Relate_Name_Config value) {
        this.relate_Name = value;
    }

}
