package com.tormerel.functions.geoserver.wms.common;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of the elements of a WMS 1.3.0 capabilities document; as configuration nodes they can be
 * picked by type out of a layer's mixed child list (see {@link ConfigNode#getConfig}).
 */
@XmlTransient
public class WmsElement extends ConfigNode {

}
