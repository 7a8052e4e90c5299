/*
 * Selects among Bing quad grids for a screen viewport through LevelSelector, passing 10 and the
 * Bing connector type to it, and adds the URL parameter n=z to each tile request the parent
 * builds.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.functions.geoserver.tile.LevelSelector;
import com.tormerel.functions.geoserver.tile.Tile;

import java.util.List;

class BingTileQuery extends LevelSelector<BingQuadGrid>{
    public static BingTileQuery create (Center screenViewport, List<BingQuadGrid> grids, boolean findClosestTile){
        return new BingTileQuery(screenViewport, grids, findClosestTile);
    }
    
    BingTileQuery( Center view, List<BingQuadGrid> grids, boolean findClosestTile )
    {
        super(view, grids, findClosestTile, 10, ConnectorType.CONNECTOR_BING);
    }
    
    @Override
    public AbstractUrlRequest createRequest( Tile tile )
    {
        AbstractUrlRequest request = super.createRequest(tile);
        // Added after the parent has built the request, so it comes on top of whatever parameters
        // LevelSelector sets.
        request.addUrlParameter("n", "z");
        return request;
    }
}
