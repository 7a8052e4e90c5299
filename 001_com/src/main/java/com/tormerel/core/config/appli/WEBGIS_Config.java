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
 * Java class for the WEBGIS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "WEBGIS")
public class WEBGIS_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    @XmlAttribute(name = "use_multilang_legend")
    protected Boolean use_Multilang_Legend;
    @XmlAttribute(name = "output_url")
    protected String output_Url;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public boolean isUse_Multilang_Legend() {
        if (use_Multilang_Legend == null) {
            return false;
        } else {
            return use_Multilang_Legend;
        }
    }

    public void setUse_Multilang_Legend(Boolean value) {
        this.use_Multilang_Legend = value;
    }

    public String getOutput_Url() {
        return output_Url;
    }

    public void setOutput_Url(String value) {
        this.output_Url = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
