/*
 * Maps an ESRI_PRINT_SYN_LEGEND element onto a print text element. It adds a flag for whether the
 * user may change the text, which reads as false until set.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_syn_legend")
@XmlRootElement(name = "ESRI_PRINT_SYN_LEGEND")
public class ESRI_PRINT_SYN_LEGEND_Config extends Esri_Print_Textelement implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "technical_name_field")
    public final static String TECHNICAL___NAME___FIELD = "syn_legend";


    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;

    @XmlAttribute(name = "technical_name_caption")
    public final static String TECHNICAL___NAME___CAPTION = "syn_legend_caption";


    /**
     * Returns false for a null field, which also keeps unboxing from throwing. The field itself
     * stays null, so the attribute is still left out when marshalled.
     */
    public boolean isUser_Changeable() {
        if (this.user_Changeable == null){
            return false;
        }
        return user_Changeable;
    }

    /**
     * Accepts null, which reads back as false.
     */
    public void setUser_Changeable(Boolean user_Changeable) {
        this.user_Changeable = user_Changeable;
    }
}
