/*
 * Adds nothing to Scalar_Op. It binds the type scalar_binary_op and, through @XmlSeeAlso,
 * registers the seven comparison classes.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scalar_binary_op")
@XmlSeeAlso(
{
		// Listing these classes makes a JAXB context built from this class bind them too, without
		// naming each one separately.
		net.opengis.ogc_wfs.Is_Equal_Op.class,
		net.opengis.ogc_wfs.Is_Not_Equal_Op.class,
		net.opengis.ogc_wfs.Is_Like_Op.class,
		net.opengis.ogc_wfs.Is_Less_Than_Op.class,
		net.opengis.ogc_wfs.Is_Greater_Than_Op.class,
		net.opengis.ogc_wfs.Is_Less_Than_Or_Equal_Op.class,
		net.opengis.ogc_wfs.Is_Greater_Than_Or_Equal_Op.class
})
public class Scalar_Binary_Op
		extends Scalar_Op
{}
