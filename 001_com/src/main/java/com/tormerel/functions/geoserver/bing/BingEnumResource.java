/*
 * Spatial query service for a BingAddressSearch constant; BingResource's constructor marks any
 * such constant AVAILABLE, with a connection.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.functions.geoserver.SpatialQueryService;
import com.tormerel.functions.geoserver.entity.PlainServiceType;

public class BingEnumResource extends BingResource implements SpatialQueryService<PlainServiceType>
{

    BingEnumResource( BingAddressSearch settings )
    {
        super(settings);
    }
    
}
