package com.tormerel.core.config.project;

import com.tormerel.core.config.ConfigTypeAdapter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.language.Language;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * LANGUAGE element: maps a language to an optional project URL.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LANGUAGE")
public class LANGUAGE_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Required attribute, converted between its XML text form and Language by ConfigTypeAdapter;
     * the getter returns null if it is absent.
     */
    @XmlAttribute(name = "language_id", required = true)
    @XmlJavaTypeAdapter(ConfigTypeAdapter.class)
    protected Language        language_Id;
    /**
     * Optional attribute; null when absent, with no default applied.
     */
    @XmlAttribute(name = "project_url")
    protected String          project_Url;
    @XmlAttribute(name = "RowID")
    protected Long            rowID;

    /**
     * Gets the value of the language_Id property.
     * 
     * @return possible object is {@link Language }
     * 
     */
    public Language getLanguage_Id() {
        return language_Id;
    }

    /**
     * Sets the value of the language_Id property.
     * 
     * @param value allowed object is {@link Language }
     * 
     */
    public void setLanguage_Id(Language value) {
        this.language_Id = value;
    }

    /**
     * Gets the value of the project_Url property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProject_Url() {
        return project_Url;
    }

    /**
     * Sets the value of the project_Url property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setProject_Url(String value) {
        this.project_Url = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
