/*
 * Binds a CSW Constraint element for JAXB: one required OGC Filter child held in a field, plus a
 * constant version string annotated as the version attribute.
 */
package com.tormerel.functions.geoserver.csw.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import net.opengis.ogc_csw.Filter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "filter"
})
@XmlRootElement(name = "Constraint")
public class Constraint extends CacheBase
{
    // With field access JAXB reads and writes this field directly, and the Filter sits in the OGC
    // namespace rather than the package's CSW namespace.
    @XmlElement(name = "Filter", namespace = "http://www.opengis.net/ogc", required = true)
    protected Filter filter;
    @XmlAttribute(name = "version", required = true)
    public static final String VERSION = "1.1.0";

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
