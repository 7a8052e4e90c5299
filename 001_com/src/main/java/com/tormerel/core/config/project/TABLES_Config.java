/*
 * Binds a TABLES XML element to a list of TABLE children plus an optional RowID attribute. Access
 * is field-level, so JAXB reads the annotated fields rather than the accessors. The list is
 * reachable only through its getter, and callers change it in place.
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
@XmlType(name = "", propOrder = {
    "tables"
})
@XmlRootElement(name = "TABLES")
public class TABLES_Config
 extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "TABLE", required = true)
    protected List<TABLE_Config> tables = new FixedList<TABLE_Config>();
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Recreates the list if the field is null, so callers never receive null.
    public List<TABLE_Config> getTABLES() {
        if (tables == null) {
            tables = new FixedList<TABLE_Config>();
        }
        return this.tables;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
