package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the CATEGORIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"basemap_model_categories", "repmodel_categories", "content"})
@XmlRootElement(name = "CATEGORIES")
public class CATEGORIES_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // propOrder writes BASEMAP_MODEL_CATEGORIES and then REPMODEL_CATEGORIES before any content
    // children. A new element field must be added to propOrder as well.
    @XmlElement(name = "BASEMAP_MODEL_CATEGORIES")
    protected BASEMAP_MODEL_CATEGORIES_Config basemap_model_categories;
    @XmlElement(name = "REPMODEL_CATEGORIES")
    protected REPMODEL_CATEGORIES_Config repmodel_categories;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // rowID stays null when RowID is absent, and getRowID passes that null through.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public BASEMAP_MODEL_CATEGORIES_Config getBASEMAP_MODEL_CATEGORIES() {
        return basemap_model_categories;
    }

    public void setBASEMAP_MODEL_CATEGORIES(BASEMAP_MODEL_CATEGORIES_Config value) {
        this.basemap_model_categories = value;
    }

    public REPMODEL_CATEGORIES_Config getREPMODEL_CATEGORIES() {
        return repmodel_categories;
    }

    public void setREPMODEL_CATEGORIES(REPMODEL_CATEGORIES_Config value) {
        this.repmodel_categories = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
