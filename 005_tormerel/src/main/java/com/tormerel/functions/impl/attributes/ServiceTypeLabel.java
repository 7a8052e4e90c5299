/*
 * Builds a short display label that names the kind of a service. label tests the service against a
 * chain of types and appends a fixed name. For feature, image, network and map services, a helper
 * also adds details in parentheses: cached or dynamic mode, or route support, followed by the
 * label of the service's resources. The service is set through the chaining withService before
 * label is called. A service that matches none of the types yields an empty string.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenService;
import com.tormerel.functions.geoserver.agsrest.capabilities.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryServiceAdapter;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.AgsGeoprocessingService;
import com.tormerel.functions.geoserver.agsrest.image.AgsLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.network.NetworkService;
import com.tormerel.functions.geoserver.bing.BingCacheDescription;
import com.tormerel.functions.geoserver.geocoding.LocatorService;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.osm.MapServiceInfo;
import com.tormerel.functions.impl.geonis.nettrace.NettraceService;

public class ServiceTypeLabel
{
    private Service2<?> service;

    public ServiceTypeLabel withService(final Service2<?> service)
    {
        this.service = service;
        
        return this;
    }

    public String label()
    {
        final StringBuilder label = new StringBuilder();
       
        // The tests run top to bottom and stop at the first match, so a service that is an
        // instance of several listed types gets the label of the earliest one; reordering branches
        // changes labels.
        if (this.service instanceof BingCacheDescription)
        {
            label.append("Bing");
        }
        else if (this.service instanceof LocatorService)
        {
            label.append("Esri Locator Service");
        }
        else if (this.service instanceof MapServiceInfo)
        {
            label.append("OpenStreetMap");
        }
        else if (this.service instanceof AgsFeatureService)
        {
            appendFeatureService(label);
        }
        else if (this.service instanceof GeometryServiceAdapter)
        {
            label.append("Esri Geometry Service");
        }
        else if (this.service instanceof AgsLayerInfo)
        {
            appendImageService(label);
        }
        else if (this.service instanceof TokenService)
        {
            label.append("Esri Token Service");
        }
        else if (this.service instanceof NettraceService)
        {
            label.append("GEONIS Nettrace");
        }
        else if (this.service instanceof AgsGeoprocessingService)
        {
            label.append("Esri Geoprocessing Service");
        }
        else if (this.service instanceof NetworkService)
        {
            appendNetworkService(label);
        }
        else if (this.service instanceof MapService)
        {
            appendMapService(label);
        }
        else if (this.service instanceof OgcService)
        {
            // The label is just the text of the service type, with no fixed prefix.
            appendDeviceLabel(label);
        }

        return label.toString();
    }

    private void appendFeatureService(final StringBuilder label)
    {
        final AgsFeatureService service = (AgsFeatureService) this.service;

        label.append("Esri Feature Service");
        // Example: resources labelled "Water" give the suffix " (Water)" after the fixed name.
        label.append(" (").append(service.getConfig3().getResources().getLabel()).append(")");
    }
 
    private void appendImageService(final StringBuilder label)
    {
        final AgsLayerInfo service = (AgsLayerInfo) this.service;

        label.append("Esri Image Service");
        
        // The cached flag picks the mode word, and the closing parenthesis follows the resources
        // label, so a cached service labelled "Ortho" ends in " (Cached, Ortho)".
        if (service.isCached())
        {
            label.append(" (Cached, ");
        }
        else
        {
            label.append(" (Dynamic, ");
        }       

        label.append(service.getImageServiceInfo().getResources().getLabel()).append(")");
    }
    
    private void appendNetworkService(final StringBuilder label)
    {
        label.append("Esri Network Service");
        
        final NetworkService service = (NetworkService) this.service;
        
        // A route-analysis descriptor marks the service as a routing one. Without it, only an
        // opening parenthesis is written before the resources label.
        if (null != service.findDescriptor(ServiceKind.NETWORK_ANALYSIS_ROUTE))
        {
            label.append(" (ROUTE, ");
        }
        else
        {
            label.append("(");
        }

        label.append(service.getNetworkServiceInfo().getResources().getLabel()).append(")");
    }
    
    private void appendMapService(final StringBuilder label)
    {
        final MapService service = (MapService) this.service;

        label.append("Esri Map Service");
        
        // Tileable map services are shown as cached and all others as dynamic.
        if (service.isTileable())
        {
            label.append(" (Cached, ");
        }
        else
        {
            label.append(" (Dynamic, ");
        }       
        
        label.append(service.getRestService().getResources().getLabel()).append(")");
    }
    
    private void appendDeviceLabel(final StringBuilder label)
    {
        label.append(((OgcService) this.service).getServiceType().toString());
    }
}
