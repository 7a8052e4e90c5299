/*
 * Abstract base for the filter operator classes; it declares no members and passes CacheBase down
 * to the operators that extend it.
 */
package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for generic_op complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generic_op")
@XmlSeeAlso({
    // JAXB also binds the classes listed here whenever it binds this base type.
    Binary_Logic_Op.class,
    Is_Null_Op.class,
    Is_Between_Op.class,
    Bbox_Op.class,
    Binary_Comparison_Op.class
})
public abstract class Generic_Op
    extends CacheBase
{


}
