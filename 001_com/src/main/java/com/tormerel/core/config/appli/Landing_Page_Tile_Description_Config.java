package com.tormerel.core.config.appli;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the landing_page_tile_description element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "landing_page_tile_description")
public class Landing_Page_Tile_Description_Config extends RESOURCE_BUNDLE implements Serializable {

    /**
     * Adds no fields of its own; content binding is inherited from RESOURCE_BUNDLE. Changing this
     * serial version makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 44442L;

}
