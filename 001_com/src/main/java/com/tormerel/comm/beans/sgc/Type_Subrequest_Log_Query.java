package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.soe.Type_Admin_Access;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * In Type_Request_Sgc this class is bound to the REQUEST_SOE_QUERY element name. Loggers are
 * written before admin_access in the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_log_query", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"loggers",
                                                                                                                        "admin_Access"})
public class Type_Subrequest_Log_Query extends Type_Subrequest_Sgc {

    // Each logger element becomes one Type_Logger; zero loggers is allowed.
    @XmlElement(name = "logger", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
    protected List<Type_Logger>    loggers;

    // Required by the schema but not enforced by the binding; it is null when unset or when the
    // element is missing.
    @XmlElement(name = "admin_access", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", required = true)
    protected Type_Admin_Access    admin_Access;

    // Required attribute; held as an opaque string with no format check.
    @XmlAttribute(name = "id_transaction", required = true)
    protected String               id_Transaction;

    // Optional and kept as free text; no time format is parsed or checked.
    @XmlAttribute(name = "time_transaction")
    protected String               time_Transaction;

    /**
     * Gets the value of the loggers property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the loggers property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLoggers().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Logger }
     *
     *
     */
    public List<Type_Logger> getLoggers() {
        // Lazy creation means the getter never returns null and returns the live list.
        if (loggers == null) {
            loggers = new ArrayList<Type_Logger>();
        }
        return this.loggers;
    }

    /**
     * Gets the value of the admin_Access property.
     *
     * @return possible object is {@link Type_Admin_Access }
     *
     */
    public Type_Admin_Access getAdmin_Access() {
        return admin_Access;
    }

    /**
     * Sets the value of the admin_Access property.
     *
     * @param value allowed object is {@link Type_Admin_Access }
     *
     */
    public void setAdmin_Access(Type_Admin_Access value) {
        admin_Access = value;
    }

    /**
     * Gets the value of the id_Transaction property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId_Transaction() {
        return id_Transaction;
    }

    /**
     * Sets the value of the id_Transaction property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId_Transaction(String value) {
        id_Transaction = value;
    }

    /**
     * Gets the value of the time_Transaction property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTime_Transaction() {
        return time_Transaction;
    }

    /**
     * Sets the value of the time_Transaction property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTime_Transaction(String value) {
        time_Transaction = value;
    }

}
