/*
 * Empty marker base for cache descriptors, kept out of JAXB mapping by XmlTransient.
 */
package com.tormerel.functions.geoserver.cache;

import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public class CacheBase {
}
