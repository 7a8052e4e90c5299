/*
 * Declares no members; it binds OgcServiceInterface to the settings entry type and to an
 * AbstractWfsService over WFSConfigElement, so both WFS factories share one typed interface.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.functions.geoserver.definition.ServiceDefinition;
import com.tormerel.functions.geoserver.ogc.OgcServiceInterface;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;

public interface WfsService extends OgcServiceInterface<ServiceDefinition.Settings.Entry, AbstractWfsService<WFSConfigElement>> {
}
