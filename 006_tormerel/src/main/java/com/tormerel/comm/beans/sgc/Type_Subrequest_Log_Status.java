/*
 * Carries an optional log category and an optional log level as raw attribute strings rather than
 * as the log enums.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_log_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Subrequest_Log_Status extends Type_Subrequest_Sgc {

    /**
     * Converting with Enum_Log_Category.fromValue or Enum_Log_Level.fromValue throws on text such
     * as "com32" or "Info". Null in these fields means the attribute was absent.
     */
    @XmlAttribute(name = "log_category")
    protected String log_Category;
    @XmlAttribute(name = "log_level")
    protected String log_Level;

    public String getLog_Category() {
        return log_Category;
    }

    public void setLog_Category(String value) {
        this.log_Category = value;
    }

    public String getLog_Level() {
        return log_Level;
    }

    public void setLog_Level(String value) {
        this.log_Level = value;
    }

}
