/*
 * Maps the PRINT_REPORTS element to a list of PRINT_REPORT children and an optional RowID
 * attribute, read and written by JAXB through the fields. The list starts out created and is
 * rebuilt by its getter if the field was set to null, so callers always get a list to work on.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "print_REPORTS" })
@XmlRootElement(name = "PRINT_REPORTS")
public class PRINT_REPORTS_Config extends LocalizedConfigParameter implements Serializable {

private static final long serialVersionUID = 44441L;
// Collects every repeated PRINT_REPORT element. This class has no setter for it, so entries are
// added or removed through the list that getPRINT_REPORTS returns.
@XmlElement(name = "PRINT_REPORT", required = true)
protected List<PRINT_REPORT_Config> print_REPORTS = new FixedList<PRINT_REPORT_Config>();
@XmlAttribute(name = "lic")
public static final String LIC = "WebOffice Standard";
@XmlAttribute(name = "RowID")
protected Long rowID; 


// Returns the live list, not a copy, so changes made by the caller are what gets marshalled.
public List<PRINT_REPORT_Config> getPRINT_REPORTS() {
    if (print_REPORTS == null) {
        print_REPORTS = new FixedList<PRINT_REPORT_Config>();
    }
    return this.print_REPORTS;
}


public Long getRowID() {
    return rowID;
}


public void setRowID(Long value) {
    this.rowID = value;
}

}
