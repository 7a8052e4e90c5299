package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the PROJECT_INITIALIZATION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "PROJECT_INITIALIZATION")
public class PROJECT_INITIALIZATION extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Each boxed field keeps "unset" distinct, but its getter maps unset to a fixed default:
    // trials 1, interval 5, delay 0, threads 1, lazy false.
    @XmlAttribute(name = "init_trials_count")
    protected Integer init_Trials_Count;
    @XmlAttribute(name = "init_interval")
    protected Integer init_Interval;
    @XmlAttribute(name = "init_delay")
    protected Integer init_Delay;
    @XmlAttribute(name = "init_thread_count")
    protected Integer init_Thread_Count;
    @XmlAttribute(name = "use_lazy_initialization")
    protected Boolean use_Lazy_Initialization;
    @XmlAttribute(name = "restart_time")
    protected String restart_Time;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Absent reads as 1. An explicit 0 or negative value is returned unchanged; no lower bound is
    // enforced here.
    public int getInit_Trials_Count() {
        if (init_Trials_Count == null) {
            return 1;
        } else {
            return init_Trials_Count;
        }
    }

    public void setInit_Trials_Count(Integer value) {
        this.init_Trials_Count = value;
    }

    // Absent reads as 5, the only non-zero, non-one default in this class; explicit values are not
    // range-checked.
    public int getInit_Interval() {
        if (init_Interval == null) {
            return 5;
        } else {
            return init_Interval;
        }
    }

    public void setInit_Interval(Integer value) {
        this.init_Interval = value;
    }

    // Absent reads as 0, indistinguishable here from an explicit 0.
    public int getInit_Delay() {
        if (init_Delay == null) {
            return 0;
        } else {
            return init_Delay;
        }
    }

    public void setInit_Delay(Integer value) {
        this.init_Delay = value;
    }

    // Absent reads as 1; an explicit 0 or negative count is returned as is.
    public int getInit_Thread_Count() {
        if (init_Thread_Count == null) {
            return 1;
        } else {
            return init_Thread_Count;
        }
    }

    public void setInit_Thread_Count(Integer value) {
        this.init_Thread_Count = value;
    }

    // Absent reads as false; setting null restores that default.
    public boolean isUse_Lazy_Initialization() {
        if (use_Lazy_Initialization == null) {
            return false;
        } else {
            return use_Lazy_Initialization;
        }
    }

    public void setUse_Lazy_Initialization(Boolean value) {
        this.use_Lazy_Initialization = value;
    }

    // Kept as raw text with no parsing or format check here; null when absent, with no default.
    public String getRestart_Time() {
        return restart_Time;
    }

    public void setRestart_Time(String value) {
        this.restart_Time = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
