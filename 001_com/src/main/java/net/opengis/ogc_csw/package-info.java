/**
 * The OGC filter encoding types that a catalogue (CSW) request carries (filters and their operations, filter
 * capabilities); every element here is qualified with the OGC namespace, as the filter schema's element references are.
 */
@XmlSchema(namespace = "http://www.opengis.net/ogc", elementFormDefault = XmlNsForm.QUALIFIED)
package net.opengis.ogc_csw;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
