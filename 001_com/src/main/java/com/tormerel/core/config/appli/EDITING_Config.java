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
 * Java class for the EDITING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "EDITING")
public class EDITING_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // These four are plain text. The date attributes are not parsed here, so any format is
    // accepted.
    @XmlAttribute(name = "create_by")
    protected String create_By;
    @XmlAttribute(name = "create_dat")
    protected String create_Dat;
    @XmlAttribute(name = "change_by")
    protected String change_By;
    @XmlAttribute(name = "change_dat")
    protected String change_Dat;
    @XmlAttribute(name = "client_id")
    protected String client_Id;
    // Nothing in this class ties this flag to the delete attribute below.
    @XmlAttribute(name = "physical_delete")
    protected Boolean physical_Delete;
    // Plain text. Its values are not checked here.
    @XmlAttribute(name = "delete")
    protected String delete;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getCreate_By() {
        return create_By;
    }

    public void setCreate_By(String value) {
        this.create_By = value;
    }

    public String getCreate_Dat() {
        return create_Dat;
    }

    public void setCreate_Dat(String value) {
        this.create_Dat = value;
    }

    public String getChange_By() {
        return change_By;
    }

    public void setChange_By(String value) {
        this.change_By = value;
    }

    public String getChange_Dat() {
        return change_Dat;
    }

    public void setChange_Dat(String value) {
        this.change_Dat = value;
    }

    public String getClient_Id() {
        return client_Id;
    }

    public void setClient_Id(String value) {
        this.client_Id = value;
    }

    // Absent and explicit false both return false. The field stays null and is not written back.
    public boolean isPhysical_Delete() {
        if (physical_Delete == null) {
            return false;
        } else {
            return physical_Delete;
        }
    }

    public void setPhysical_Delete(Boolean value) {
        this.physical_Delete = value;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String value) {
        this.delete = value;
    }

    // This is the only isSet check in the class. It is true whenever the attribute is present,
    // even if empty, while other attributes need a null check on their getter.
    public boolean isSetClient_Id() {
        return (this.client_Id != null);
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
