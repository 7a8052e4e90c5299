/*
 * Shared supertype of the WFS XML payloads; JAXB maps no type for it.
 */
package com.tormerel.functions.geoserver.wfs.result;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public class Result extends CacheBase {

}
