package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.core.util.version.VersionNumber;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.map.MapServerEndpointService;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for {@link RestHost} 
 */
public class RestHostUtils {
	
	private static final Set<String> arcgisDomains;
	
	static {
		arcgisDomains = new HashSet<>();
		arcgisDomains.add("arcgisonline.com");
		arcgisDomains.add("arcgis.com");
		arcgisDomains.add("esri.com");
	}

    private RestHostUtils() { }

    
    /**
     * Returns the {@link RestHost} for a particular {@link ArcGisColumn} 
     * @param ags_restService
     * @return the associated {@link RestHost} or null if none can be determined
     */
    public static RestHost fromService(final ArcGisColumn ags_restService) {
        
    	if (ags_restService == null) return null;
        
    	return fromMapService(ags_restService.getLayer());
    }
    
    
    /**
     * Returns the {@link RestHost} for a particular layer 
     * @return the associated {@link RestHost} or null if none can be determined
     */
    private static RestHost fromMapService(final GeoserverLayer<PlainKind> mapService) {
        
    	if (mapService == null) return null;

        if (mapService instanceof RestTableLayer) {
            RestTableLayer tableLayer = (RestTableLayer)mapService;
            
            return tableLayer.getService().getConnection().getHost();
        }

        // Returns null for layers whose endpoint is not a map server endpoint.
        return (mapService.getMapService().getEndpoint() instanceof MapServerEndpointService) 
        		? ((MapServerEndpointService) mapService.getMapService().getEndpoint()).getRestHost()
                : null;
    }
    
    
    /**
     * Decides using simple checks whether a portal is a licensed one or not
     * 
     * @param licenseInfo
     *            the license information
     * @param version
     *            the version of the portal
     * @return true if the portal is a licensed one, false if it is unlicensed
     */
    public static boolean isLicensedPortal(final String version, final String licenseInfo) {
        // A blank version stays UNKNOWN, which is assumed to fail the minimum version check, so
        // blank input gives false.
        VersionNumberMisc portalVersion = VersionNumberMisc.UNKNOWN;
        if (!StringUtils.isBlank(version)) {
        	portalVersion = VersionNumber.parse(version);
        }
        
        // Both conditions must hold: a version at or above MIN_LICENSED_PORTAL and license info
        // that is not blank.
        if (portalVersion.isEqualOrGreater(VersionNumber.MIN_LICENSED_PORTAL) && !StringUtils.isBlank(licenseInfo)) {
            return true;
        }
        
        return false;
    }
    
    
    /**
     * Decides whether the server is a known arcgis domain
     *
     * @param url the url
     * @return true if the url contains a known arcgis domain
     */
    public static boolean isArcGISDomain(final String url) {
    	for(String domain: arcgisDomains) {
    		// A plain substring test, so a url with one of these strings in its path also matches;
    		// a null url throws.
    		if(url.contains(domain)) return true;
    	}
    	return false;
    }
    
}
