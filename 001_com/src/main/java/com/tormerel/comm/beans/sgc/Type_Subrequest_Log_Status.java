package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike Type_Logger, category and level are plain optional strings here, so values are not
 * checked against the enums when unmarshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_log_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Subrequest_Log_Status extends Type_Subrequest_Sgc {

    /**
     * Optional; null when absent. Convert with Enum_Log_Category.fromValue, which throws on
     * unknown text.
     */
    @XmlAttribute(name = "log_category")
    protected String log_Category;

    /**
     * Optional; null when absent. Enum_Log_Level.fromValue throws for null or unknown names.
     */
    @XmlAttribute(name = "log_level")
    protected String log_Level;

    /**
     * Gets the value of the log_Category property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getLog_Category() {
        return log_Category;
    }

    /**
     * Sets the value of the log_Category property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setLog_Category(String value) {
        log_Category = value;
    }

    /**
     * Gets the value of the log_Level property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getLog_Level() {
        return log_Level;
    }

    /**
     * Sets the value of the log_Level property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setLog_Level(String value) {
        log_Level = value;
    }

}
