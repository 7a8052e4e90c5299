/**
 * The OGC filter encoding types that WFS capabilities and requests carry (filters, sorting, filter
 * capabilities, service exceptions); every element here is qualified with the OGC namespace.
 */
@XmlSchema(namespace = "http://www.opengis.net/ogc", elementFormDefault = XmlNsForm.QUALIFIED)
package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
