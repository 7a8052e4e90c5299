/*
 * Builds the REST_Client answer to a map-tip call from the parameters of the current external call
 * session. createMapTipRequest copies the action and primes the render context, which sets the
 * display manager's initial center when a scale is given. It then turns the call parameters into a
 * GET_MAPTIP_Client and runs it through a MaptipHandler with a fresh RES_Client. The handler's
 * query key picks a record set, and MapTipResultBuilder turns that record set into the result.
 * MAPTIP_INFO is taken from the handler's response when present, otherwise it is built from the
 * record set's formatted value. When the key or the result is missing, a debug message is logged
 * and the client is returned without a map-tip result.
 */
package com.tormerel.functions.controller.maptip;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MAPTIP_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.controller.MaptipHandler;
import com.tormerel.functions.controller.rest.RestHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.lookup.MapTipRecords;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.MapTipRecordSet;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helper; the private constructor keeps it from being instantiated.
 */
public class MapTipRequestFactory {

    private MapTipRequestFactory() {
    }

    /**
     * Never returns null, and the action is set even when no map-tip result can be built, so
     * callers must check REST_MAPTIP_RESULT for null.
     */
    public static REST_Client createMapTipRequest() {

        final REST_Client restClient = new REST_Client();

        // Only handed to RestHandler.createRequestContext; nothing in this method reads it
        // afterwards.
        final StringBuilder buf = new StringBuilder();
        final CallParameters callParameters = ExternalCallSession.getCurrent();

        restClient.setAction(callParameters.getAction());

        // Runs before the MaptipHandler is invoked, so the initial center set here is already in
        // place when handle runs.
        applyRenderContext(buf, callParameters);

        final GET_MAPTIP_Client getMaptipHandler = buildGetMapTipClient(callParameters);

        final RES_Client res = new RES_Client();
        final MaptipHandler maptipHandler = new MaptipHandler();
        // handle fills res and records the query key read on the next line; the GET_MAPTIP_Client
        // and res are reused later when resolving MAPTIP_INFO.
        maptipHandler.handle(getMaptipHandler, res);

        final FeatureKey mapTipRecordKey = maptipHandler.getQuery();

        if (mapTipRecordKey == null) {
            ThrowableUtil.logDebug(Logs.GEOSERVER, "Cannot create MapTip, record key is null", null);
        } else {
            final MapTipRecordSet recordset = MapTipRecords.getInstance().getQueryLayer(mapTipRecordKey);
            // May return null when the record set or its recordset is null, in which case
            // REST_MAPTIP_RESULT stays unset.
            final REST_MAPTIP_RESULT_Client maptipResultClient = MapTipResultBuilder.buildMapTipResult(recordset, mapTipRecordKey);
            if (maptipResultClient == null) {
                ThrowableUtil.logDebug(Logs.GEOSERVER, "Cannot create MapTip, no record set for record key", null);
            } else {
                // Only reached with a non-null recordset, because buildMapTipResult returns null
                // for a null record set, so resolveMapTipInfo can call getFormattedValue on it.
                final MAPTIP_INFO_Client maptipInfoClient = resolveMapTipInfo(getMaptipHandler, res, maptipHandler, recordset);
                maptipResultClient.setMAPTIP_INFO(maptipInfoClient);
                restClient.setREST_MAPTIP_RESULT(maptipResultClient);
            }
        }
        return restClient;
    }

    private static void applyRenderContext(final StringBuilder buf, final CallParameters callParameters) {
        final ProjectSession session = ProjectSession.getCurrent();
        final ImageDimensions imageDimensions = RestHandler.createRequestContext(buf, callParameters);
        final MapServiceContext mapServiceContext = session.getProject().getMapServiceContext();
        final LengthUnit lengthUnit = mapServiceContext.getPrimaryServiceConfig().getUnits();
        final ISpatialReference spatialReference = mapServiceContext.getPrimarySpatialReference();
        final DisplayManager displayManager = DisplayManager.getInstance();
        // The center is only changed when a scale was passed; otherwise the display manager's
        // initial center is left as it was.
        if (callParameters.getScale() != null) {
            displayManager.setInitialCenter(RestHandler.createCenter(callParameters.getRotation(),
                                                                     callParameters.getScale(),
                                                                     imageDimensions,
                                                                     lengthUnit,
                                                                     spatialReference).getCenter2());
        }
    }

    /**
     * Takes MAPTIP_INFO from the handler's response first, then builds it from the formatted
     * value, else null. For example, a response without MAPTIP, layer id "roads" and a present
     * formatted value gives built info, while a blank layer id gives null even with a formatted
     * value.
     */
    private static MAPTIP_INFO_Client resolveMapTipInfo(final GET_MAPTIP_Client getMaptipHandler,
                                                        final RES_Client res,
                                                        final MaptipHandler maptipHandler,
                                                        final MapTipRecordSet recordset) {
        final MAPTIP_INFO_Client maptipInfoClient;
        //<editor-fold desc="build MAPTIP_INFO">
        if (res.getMAPTIP() != null && res.getMAPTIP().getMAPTIP_INFO() != null) {
            maptipInfoClient = res.getMAPTIP().getMAPTIP_INFO();
        } else if (StringUtils.isNotBlank(getMaptipHandler.getLayerid()) && recordset.getFormattedValue().isPresent()) {
            final MapTipResult mapTipResult = recordset.getFormattedValue().get();
            // Uses a fresh default MAPTIP_Config and null as the third argument; the symbol kind
            // comes from the point collection type of the result's geoserver object.
            maptipInfoClient = MaptipHandler.buildMaptipInfo(mapTipResult,
                    SymbolKind.fromPointColl(mapTipResult.getGeoserverObject().getPoints().getPointCollType()),
                    null, new MAPTIP_Config(), maptipHandler.getDisplayParams());
        } else {
            maptipInfoClient = null;
        }
        return maptipInfoClient;
        //</editor-fold>
    }

    /**
     * Copies the layer id onto both the request and its selection, so the two always agree;
     * geometry and fid set go only into the selection.
     */
    private static GET_MAPTIP_Client buildGetMapTipClient(final CallParameters callParameters) {

        final GET_MAPTIP_Client getMaptipHandler = new GET_MAPTIP_Client();

        final String fidset = callParameters.getFidset();
        final String layerId = callParameters.getLayerId();

        getMaptipHandler.setCENTERPOINT_SCALE(callParameters.getCenterPointScale());

        final SELECTION_Client selectionClient = new SELECTION_Client();

        getMaptipHandler.setLayerid(layerId);
        selectionClient.setLayerid(layerId);
        selectionClient.setGEOMETRY(callParameters.getGeometry());
        selectionClient.setFidset(fidset);

        getMaptipHandler.setSELECTION(selectionClient);

        // A null, empty or whitespace-only layer id switches the request to multi-layer selection
        // instead of one layer.
        if (StringUtils.isBlank(layerId)) {
            getMaptipHandler.setMultilayer_Select(true);
        }

        // Width and height go through intValue(), so a null width or height fails here with a
        // NullPointerException.
        getMaptipHandler.setWidth_Px(BigInteger.valueOf(callParameters.getWidth().intValue()));
        getMaptipHandler.setHeight_Px(BigInteger.valueOf(callParameters.getHeight().intValue()));

        return getMaptipHandler;
    }

}
