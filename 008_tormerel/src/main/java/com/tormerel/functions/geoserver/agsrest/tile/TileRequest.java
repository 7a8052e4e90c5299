package com.tormerel.functions.geoserver.agsrest.tile;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.http.RequestSpec;
import com.tormerel.core.util.version.ServiceVersion;
import com.tormerel.functions.geoserver.tiling.AbstractTileRequest;
import com.tormerel.functions.geoserver.tiling.ITile;
import com.tormerel.geom.pointcoll.Center;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Tile request for an ArcGIS REST tile service.
 */
class TileRequest extends AbstractTileRequest<TileLod> {

    /**
     * Creates a new tile request
     *
     * @param center
     *            the center coordinate
     * @param levelOfDetails
     *            the level-of-details
     * @param performLodCheck
     *            if the level-of-details (LOD) check shall be performed
     */
    private TileRequest(final Center center, final List<TileLod> levelOfDetails, final boolean performLodCheck) {

        // The fixed 10 and the GET connector are handed to the base request for every ArcGIS REST
        // tile request.
        super(center, levelOfDetails, performLodCheck, 10, ConnectorType.CONNECTOR_GET);
    }

    /**
     * Creates a new tile request based on the given parameters.
     *
     * @param center
     *            the center coordinate of the request
     * @param levels
     *            the level-of-details of the request
     * @param performLodCheck
     *            if a check for the current optimal Level-of-Details (LOD) and resolution shall be performed
     * @param version
     *            the version of the configured RESTful endpoint (used to decide whether the LOD check is supported)
     * @return the tile request instance
     */
    public static TileRequest create(final Center center, final List<TileLod> levels, boolean performLodCheck, final ServiceVersion version) {

        // A request without any level of detail cannot pick a tile level, so it fails at once
        // instead of failing later.
        if (CollectionUtils.isEmpty(levels)) {

            throw ThrowableUtil.unchecked("no level-of-detail (LOD) information available");
        }

        /*
         * check if the service supports LOD checks at all...
         */
        if (performLodCheck && !TileGrid.supportsLodCheck(version)) {

            ThrowableUtil.log(Logs.GEOSERVER,
                    "ignoring level-of-detail (LOD) check due to unsupported service version (" + version + ")", null);
            performLodCheck = false;
        }

        return new TileRequest(center, levels, performLodCheck);
    }

    @Override
    public RequestSpec buildRequest(final ITile tile) {

        final RequestSpec request = super.buildRequest(tile);

        /*
         * the "blankTile" parameter is always sent as false
         */
        request.addParameter("blankTile", "false");

        return request;
    }
}
