package net.opengis.ogc_csw;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for is_equal_op complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="is_equal_op">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.opengis.net/ogc}binary_comparison_op">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_equal_op")
public class Is_Equal_Op
    extends Binary_Comparison_Op
{


}
