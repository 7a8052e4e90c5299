/*
 * Abstract base of the filter operations; XmlSeeAlso registers Logic_Op, Scalar_Op and Spatial_Op
 * so that JAXB knows these subtypes when binding Generic_Op values.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "generic_op")
@XmlSeeAlso({ Logic_Op.class, Scalar_Op.class, Spatial_Op.class })
public abstract class Generic_Op extends Result {

}
