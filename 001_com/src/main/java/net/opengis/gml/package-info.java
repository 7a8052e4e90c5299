/**
 * The GML geometry types that OGC filters and capabilities carry; every element here is
 * qualified with the GML namespace.
 */
@XmlSchema(namespace = "http://www.opengis.net/gml", elementFormDefault = XmlNsForm.QUALIFIED)
package net.opengis.gml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
