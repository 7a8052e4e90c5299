package com.tormerel.core.config.appli;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the landing_page_generic_tile_site_url element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "landing_page_generic_tile_site_url")
public class Landing_Page_Generic_Tile_Site_Url_Config extends RESOURCE_BUNDLE implements Serializable {

    /**
     * Only the type and element name differ from RESOURCE_BUNDLE. A new value here breaks older
     * serialized instances.
     */
    private static final long serialVersionUID = 44442L;

}
