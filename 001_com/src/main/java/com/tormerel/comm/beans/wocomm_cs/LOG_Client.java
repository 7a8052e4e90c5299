package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "log_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class LOG_Client extends AGui5Bean {

    /**
     * Both attributes bind to enum types, so the JAXB runtime converts the text. Either field is
     * null when its attribute is absent.
     */
    @XmlAttribute(name = "category")
    protected Log_Category category;
    @XmlAttribute(name = "level")
    protected Log_Level level;

    public Log_Category getCategory() {
        return category;
    }

    public void setCategory(Log_Category value) {
        this.category = value;
    }

    public Log_Level getLevel() {
        return level;
    }

    public void setLevel(Log_Level value) {
        this.level = value;
    }

}
