/*
 * Writes the "plot_ver" attribute for map services only, taking it from the service descriptor of
 * the plot kind. A descriptor's status id takes precedence over its installed version. A missing
 * descriptor, or a version reported as not installed, gives an empty value, and other services get
 * no attribute at all.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.capabilities.ServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.capabilities.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.util.version.VersionNumberMisc;

class WoePlotRenderer
    extends AttributeWriter
{
    WoePlotRenderer(final Service2<?> service)
    {
        super(service);
    }

    @Override
    public void describe(final AnyElement data)
    {
        logProgress("WOE Version...");
 
        if (service instanceof MapService)
        {
            writePlotVersion(data);
        }
    }
    
    private void writePlotVersion(final AnyElement data)
    {
        String version = "";
        
        ServiceDescriptor descriptor = ((MapService) service).findDescriptor(ServiceKind.SYN_WEBOFFICE_PLOT);

        if (descriptor != null)
        {
            version = descriptor.getStatus() != null ? descriptor.getStatus().getId() : getPlotVersion(descriptor);
        }
        
        data.setAttribute("plot_ver", version);
    }
    
    private String getPlotVersion(final ServiceDescriptor descriptor)
    {
        // A null installed version is treated as UNKNOWN, which then goes through the same
        // not-installed check as any other value.
        VersionNumberMisc version = descriptor.getInstalledVersion();
        
        if (version == null)
        {
            version = VersionNumberMisc.UNKNOWN;
        }

        return VersionNumberMisc.isNotInstalled(version) ? "" : version.toString();
    }    
}
