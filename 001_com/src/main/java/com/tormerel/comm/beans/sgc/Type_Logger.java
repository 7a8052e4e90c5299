package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs one category with one level; both attributes are bound through the enums' XML values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_logger", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Logger extends AJAXBBean {

    /**
     * Unmarshalling maps the attribute text through the enum's XML values; a value outside the
     * enum will not bind to a constant.
     */
    @XmlAttribute(name = "log_category", required = true)
    protected Enum_Log_Category log_Category;

    /**
     * Wrapper enum reference, so it is null when unset even though the attribute is required.
     */
    @XmlAttribute(name = "log_level", required = true)
    protected Enum_Log_Level    log_Level;

    /**
     * Gets the value of the log_Category property.
     *
     * @return possible object is {@link Enum_Log_Category }
     *
     */
    public Enum_Log_Category getLog_Category() {
        return log_Category;
    }

    /**
     * Sets the value of the log_Category property.
     *
     * @param value allowed object is {@link Enum_Log_Category }
     *
     */
    public void setLog_Category(Enum_Log_Category value) {
        log_Category = value;
    }

    /**
     * Gets the value of the log_Level property.
     *
     * @return possible object is {@link Enum_Log_Level }
     *
     */
    public Enum_Log_Level getLog_Level() {
        return log_Level;
    }

    /**
     * Sets the value of the log_Level property.
     *
     * @param value allowed object is {@link Enum_Log_Level }
     *
     */
    public void setLog_Level(Enum_Log_Level value) {
        log_Level = value;
    }

}
