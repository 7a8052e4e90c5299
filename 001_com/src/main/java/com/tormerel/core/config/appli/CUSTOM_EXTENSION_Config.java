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
 * Java class for the CUSTOM_EXTENSION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "CUSTOM_EXTENSION")
public class CUSTOM_EXTENSION_Config extends NamedParameter implements Serializable {

    // Changing this stops instances serialized earlier from deserializing.
    private static final long serialVersionUID = 44442L;

    // All five attributes are plain text and null when absent. Nothing here checks that the class
    // names load or that the paths exist.
    @XmlAttribute(name = "extension_id")
    protected String extension_Id;
    @XmlAttribute(name = "extension_class")
    protected String extension_Class;
    @XmlAttribute(name = "config_file_path")
    protected String config_File_Path;
    @XmlAttribute(name = "schema_file_path")
    protected String schema_File_Path;
    @XmlAttribute(name = "handler_class")
    protected String handler_Class;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when absent. JAXB leaves a null attribute out when writing.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getExtension_Id() {
        return extension_Id;
    }

    public void setExtension_Id(String value) {
        this.extension_Id = value;
    }

    // Returns the name as written in the file. Resolving it is left to the caller.
    public String getExtension_Class() {
        return extension_Class;
    }

    public void setExtension_Class(String value) {
        this.extension_Class = value;
    }

    // A path as written in the file. Nothing here decides what a relative path is resolved
    // against.
    public String getConfig_File_Path() {
        return config_File_Path;
    }

    public void setConfig_File_Path(String value) {
        this.config_File_Path = value;
    }

    public String getSchema_File_Path() {
        return schema_File_Path;
    }

    public void setSchema_File_Path(String value) {
        this.schema_File_Path = value;
    }

    public String getHandler_Class() {
        return handler_Class;
    }

    public void setHandler_Class(String value) {
        this.handler_Class = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
