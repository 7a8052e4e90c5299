/*
 * Binds is_null_op directly under Scalar_Op, not Scalar_Binary_Op, and adds no fields.
 */
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_null_op")
public class Is_Null_Op extends Scalar_Op {

}
