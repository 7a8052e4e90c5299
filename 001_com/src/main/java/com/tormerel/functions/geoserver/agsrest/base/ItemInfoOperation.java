package com.tormerel.functions.geoserver.agsrest.base;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommIteminfo;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;

/**
 * This class defines the logics to load an item info of a geoserver REST service.
 *
 */
public class ItemInfoOperation extends AuthRestOperation
{
    /**
     * Cached until resetCachedResult, so a retry builds a new request with the current token.
     */
    private CommIteminfo itemInfo;

    /**
     * Creates a new {@link ItemInfoOperation}.
     *
     * @param connection
     */
    public ItemInfoOperation(final TokenServiceConnection connection)
    {
        super(connection);
    }

    /**
     * Dropping the cached request forces getItemInfo to build it again, picking up a token after a
     * TOKEN_REQUIRED retry.
     */
    @Override
    protected void resetCachedResult() 
    {
        itemInfo = null;
    }

    //lazy initialization
    protected CommIteminfo getItemInfo()
    {
        if (itemInfo == null)
        {
            // The token parameter is taken once at creation, so the token status at that moment
            // decides whether a token is sent.
            itemInfo = new CommIteminfo(
                    RestContext.getInstance(),
                (AEndpointEsriService) ((ArcGisService<?>) getService()).getConnectionType(),
                getTokenParam()
            );
        }

        return itemInfo;
    }

    @Override
    protected RestOperationKind getOperationType()
    {
        return RestOperationKind.ItemInfo;
    }

    // nothing to parse
    @Override
    protected void parseResponse()
    {
    }

    @Override
    protected ACommREST createRest()
    {
        return getItemInfo();
    }
}
