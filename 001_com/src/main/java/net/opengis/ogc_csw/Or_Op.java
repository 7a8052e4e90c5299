package net.opengis.ogc_csw;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for or_op complex type: true when any of its child operators is true.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "or_op")
public class Or_Op
    extends Binary_Logic_Op
{


}
