/*
 * Carries a log query subrequest made of zero or more logger entries, each a category and level
 * pair, plus an admin access block, a transaction id and an optional transaction time. All of them
 * are bound through field access.
 */
package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.soe.Type_Admin_Access;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_log_query", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"loggers", "admin_Access"})
public class Type_Subrequest_Log_Query extends Type_Subrequest_Sgc {

    // Each entry is written as a separate logger element, in list order, and all of them come
    // before admin_access as propOrder requires.
    @XmlElement(name = "logger", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Logger> loggers;
    @XmlElement(name = "admin_access", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
    protected Type_Admin_Access admin_Access;
    // Both transaction values are plain strings and no format is checked here. time_transaction
    // stays null when its attribute is absent.
    @XmlAttribute(name = "id_transaction", required = true)
    protected String id_Transaction;
    @XmlAttribute(name = "time_transaction")
    protected String time_Transaction;

    // The list is created lazily and returned live, so loggers are added through the returned
    // list.
    public List<Type_Logger> getLoggers() {
        if (loggers == null) {
            loggers = new ArrayList<Type_Logger>();
        }
        return this.loggers;
    }

    public Type_Admin_Access getAdmin_Access() {
        return admin_Access;
    }

    public void setAdmin_Access(Type_Admin_Access value) {
        this.admin_Access = value;
    }

    public String getId_Transaction() {
        return id_Transaction;
    }

    public void setId_Transaction(String value) {
        this.id_Transaction = value;
    }

    public String getTime_Transaction() {
        return time_Transaction;
    }

    public void setTime_Transaction(String value) {
        this.time_Transaction = value;
    }

}
