package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the repmodel_category_alias element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "repmodel_category_alias")
public class Repmodel_Category_Alias_Config extends RESOURCE_BUNDLE implements Serializable {

    /**
     * All state comes from RESOURCE_BUNDLE. This class only binds the repmodel_category_alias
     * element to its own type.
     */
    private static final long serialVersionUID = 44441L;

}
