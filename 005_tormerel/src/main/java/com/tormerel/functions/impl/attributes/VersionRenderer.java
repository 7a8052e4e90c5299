/*
 * Writes the "version" attribute of a service record. Map services get no attribute at all.
 * GeonisService instances get their server version, OgcService instances get their service
 * version, and every other service gets an empty value.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.geonis.server.GeonisService;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * Renders the 'version' attribute.
 *
 */
class VersionRenderer
    extends AttributeWriter
{
    VersionRenderer(final Service2<?> service)
    {
        super(service);
    }

    @Override
    public void describe(final AnyElement data)
    {
        logProgress("Version...");
 
        // Returning here leaves the attribute unset rather than empty.
        if (service instanceof MapService)
        {
            return;
        }
        
        String version = "";

        if (service instanceof GeonisService)
        {
            version = getGeonisVersion();
        } else if (service instanceof com.tormerel.functions.geoserver.ogc.OgcService)
        {
            version = ((com.tormerel.functions.geoserver.ogc.OgcService) service).getServiceVersion().toString();
        }

        data.setAttribute("version", version);
    }

    private String getGeonisVersion()
    {
        try
        {
            logProgress("Version of the GEONIS service...");
            
            final StringBuilder version = new StringBuilder("");
            final VersionNumberMisc geonisVersion = ((GeonisService) service).getServerInfo().getVersion();
            
            version.append(((GeonisService) service).getServerInfo().getVersion().toString());

            // When the server version is older than the framework's own, the framework version is
            // appended after a comma. For example, a server at 2.1 with the framework at 2.3 gives
            // "2.1,2.3".
            if (!geonisVersion.isEqualOrGreater(BuildInfo.FRAMEWORK_VERSION))
            {
                version.append(",");
                version.append(BuildInfo.FRAMEWORK_VERSION);
            }

            return version.toString();
        }
        catch (final Exception err)
        {
            // The failure is only logged. The empty result still becomes an empty attribute, so
            // the record is kept.
            Logs.FUNCTIONS_NETTRACE.error(
                "FAILED :: Getting version of the GEONIS service '" + service.getIdentifier() + "': "
                + err);
            
            return "";
        }
    }
}
