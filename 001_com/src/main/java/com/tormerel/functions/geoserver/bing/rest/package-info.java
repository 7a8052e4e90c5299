/**
 * Elements of the Bing Maps REST services' XML answers bind in their namespace, qualified by
 * default.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/search/local/ws/rest/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tormerel.functions.geoserver.bing.rest;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
