/*
 * Pairs one log category with one log level as XML attributes, forming one logger entry of the
 * kind a log query carries.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_logger", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Logger extends AJAXBBean {

    /**
     * The category is written through the enum's XML literal, so COM_32 appears as
     * log_category="COM32".
     */
    @XmlAttribute(name = "log_category", required = true)
    protected Enum_Log_Category log_Category;
    /**
     * The level text must match a constant name exactly.
     */
    @XmlAttribute(name = "log_level", required = true)
    protected Enum_Log_Level log_Level;

    public Enum_Log_Category getLog_Category() {
        return log_Category;
    }

    public void setLog_Category(Enum_Log_Category value) {
        this.log_Category = value;
    }

    public Enum_Log_Level getLog_Level() {
        return log_Level;
    }

    public void setLog_Level(Enum_Log_Level value) {
        this.log_Level = value;
    }

}
