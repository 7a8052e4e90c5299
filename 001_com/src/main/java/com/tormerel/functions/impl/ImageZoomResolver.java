/*
 * Works out the map center for an image request from its subaction or selection, and gathers the
 * graphics of the session's record sets. resolveCenter dispatches buffer zoom, layer zoom and
 * multi-select by subaction before falling back to the request's selection, and returns null when
 * none applies. Buffer and layer zooms fit the view to an envelope through MapViewGeometry with
 * the current rotation, resolution and length unit, while selection zooms let the selection
 * container compute the center. The shared record-set managers are read inside blocks synchronized
 * on each manager.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.symbology.GeometryOverlay;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.lookup.EditRecordManager;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection.BufferRecordSet;
import com.tormerel.functions.selection.LayerSelection;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public final class ImageZoomResolver implements UserTocServiceAccess {
  private static final Logger logger = Logs.GEOSERVER;

    /**
     * The subaction checks run before the selection check. A request that carries both a selection
     * and, for example, the layer-zoom subaction is therefore handled by zoomToLayer. Only
     * requests whose subaction matches none of the three reach zoomToSelection.
     */
    public Center resolveCenter(GET_IMAGE_Client parameters) {
        if (parameters.getSubaction() == Subaction_List.GET___IMAGE___BUFFER___ZOOM) {
            return zoomToBuffer(parameters);
        } else if (parameters.getSubaction() == Subaction_List.GET___IMAGE___LAYER___ZOOM) {
          return zoomToLayer(parameters);
        } else if (parameters.getSubaction() == Subaction_List.GET___IMAGE___SELECT___MULTI) {
            return zoomToMultiSelect(parameters);
        } else if (parameters.getSELECTION() != null) {
            return zoomToSelection(parameters);
        } else {
            return null;
        }
    }

    /**
     * Returns null and logs a warning when the record-set list holds no buffer results.
     */
    private static Center zoomToBuffer(GET_IMAGE_Client parameters) {
      DisplayManager cache = DisplayManager.getInstance();
        BufferRecordSet bufferSet = RecordSetManager.getRecordSetList().getBufferResults();
        if (bufferSet != null) {
          EnvelopeSyn env = bufferSet.showInToc();
            // The envelope returned by showInToc is widened by the display margin factor before
            // fitting, so the fitted view covers more than the bare buffer extent.
            env.expandByMargin(cache.getDisplayMarginFactor());
            int width = parameters.getWidth_Px().intValue();
            int height = parameters.getHeight_Px().intValue();
            // The visible height, when sent, replaces the full height: an 800 by 600 image with a
            // visible height of 450 is fitted as 800 by 450.
            if (parameters.getHeight_Px_Visible() != null) {
                height = parameters.getHeight_Px_Visible().intValue();
            }
            return MapViewGeometry.fitCenterToEnvelope(env, cache.getCurrentCenter().getRotation(), cache.getResolution(), cache.getLengthUnit2(), width, height);
        } else {
            ThrowableUtil.logWarning(logger, "cannot zoom to buffer area since no buffer results are available", null);
        }
        return null;
    }

    private Center zoomToLayer(GET_IMAGE_Client parameters) {
        String viewid = parameters.getSELECTION().getLayerid();
        // The selection's layer id is looked up as a node of the TOC session. layerExtent then
        // asks that node's service layer for its extent in the project's primary spatial
        // reference.
        AUserTocBaselayer<?, ?> layerConfig = (AUserTocBaselayer<?, ?>) getTocService().getSession().findNode(viewid);
        EnvelopeSyn extent = layerExtent(layerConfig);
        Center result;
        if (extent != null) {
            int width = parameters.getWidth_Px().intValue();
            int height = parameters.getHeight_Px().intValue();
            if (parameters.getHeight_Px_Visible() != null) {
                height = parameters.getHeight_Px_Visible().intValue();
            }
            DisplayManager cache = DisplayManager.getInstance();
            result = MapViewGeometry.fitCenterToEnvelope(extent,cache.getCurrentCenter().getRotation(), cache.getResolution(), cache.getLengthUnit2(), width, height);
        } else {
        	// With no known extent, the user gets the LAYER_EXTENT_UNKNOWN message and no center
        	// is returned.
        	StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.LAYER_EXTENT_UNKNOWN);
        	result = null;
        }
        return result;
    }

    private static Center zoomToMultiSelect(GET_IMAGE_Client parameters) {
      MultiLayerRecords resultList = MultiLayerRecords.getLayerResultMap();
        // The multi-layer records are marked active before their selection computes the center.
        resultList.setActive(true);
        return resultList.getSelection().getImageCenter(parameters);
    }

    private static Center zoomToSelection(GET_IMAGE_Client parameters) {
      RecordSetManager resultList = RecordSetManager.getRecordSetList();
        // Holding the manager's lock keeps processing the selection and reading the selected ids
        // as one step for other code that synchronizes on the same manager.
        synchronized (resultList) {
            resultList.processSelection(parameters.getSELECTION());
            Center selectionCenter = null;
            if (resultList.hasSelectedRecords()) {
              SelectionContainer sel = resultList.getSelectionIds();
                selectionCenter = sel.getImageCenter(parameters);
                // When records are selected but no center results, the select subactions listed
                // below set the NO_GEOMETRY message; any other subaction returns null without a
                // message.
                if (selectionCenter == null && parameters.getSubaction() != null) {
                    switch (parameters.getSubaction()) {
                    case GET___IMAGE___SELECT___PAN:
                    case GET___IMAGE___SELECT___ZOOM:
                    case GET___IMAGE___SELECT___MULTI:
                    case GET___IMAGE___SELECT___MULTI___PAN:
                        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_GEOMETRY);
                        break;
                    default:
                        break;
                    }
                }
            } else {
                // an empty fidset on a plain select keeps the current view
                if (parameters.getSELECTION() != null){
                    // A null fidset, a non-empty one, or any subaction other than the plain SELECT
                    // leaves the result null here.
                    if(parameters.getSELECTION().getFidset() != null && "".equals(parameters.getSELECTION().getFidset())) {
                      if(parameters.getSubaction() != null && parameters.getSubaction() == Subaction_List.GET___IMAGE___SELECT) {
                            selectionCenter = DisplayManager.getInstance().getCurrentCenter();
                        }
                    }
                }
            }
            return selectionCenter;
        }
    }

    private static EnvelopeSyn layerExtent(AUserTocBaselayer<?, ?> L) {
      MapServiceContext context = ProjectSession.getCurrent().getProject().getMapServiceContext();
      return L.getServiceLayer().getExtent(context.getPrimarySpatialReference());
    }

    /**
     * Splits on semicolons, so "a;b;c" gives three ids. A null selection or a blank fidset gives
     * an empty array, and trailing separators add no empty entries.
     */
    public static String[] splitFidset(SELECTION_Client sel) {
      String fidset;
      if (sel == null || StringUtils.isBlank(fidset = sel.getFidset())) {
            return new String[0];
        }
      String[] fids = fidset.split(";");
      return fids;
    }

    /**
     * Builds a request with the given subaction and the default image size that selects every
     * record of the record set keyed by query id, layer and base layer. Its selection client is
     * built from the record-set list's selection ids, the set's service and its view identifier
     * text.
     */
    public static GET_IMAGE_Client createImageClient (String queryID, ViewId layerName, String baselayer, Subaction_List action) {

      RecordSetManager resultList = RecordSetManager.getRecordSetList();
      DisplayManager cache = DisplayManager.getInstance();

        // selects all records of the query's record set
        LayerSelection selection = resultList.getRecordSetFor(CompositeKeys.createKey(KeyType.QUERY, queryID , layerName, baselayer));
        // Assumes getRecordSetFor found a record set for this key.
        selection.setAllSelected(true);
        SelectionContainer res = resultList.getSelectionIds();
        ServiceSource layer = selection.getService();
        String alias = IdentifierFactory.viewIdentifierText(selection.getViewId());

        GET_IMAGE_Client parameters = new GET_IMAGE_Client();
        cache.setDefaultImageSize(parameters);
        parameters.setSubaction(action);
        SELECTION_Client selClient = res.buildSelectionClient(layer, alias);
        parameters.setSELECTION(selClient);
        return parameters;
    }

    /**
     * Returns null for a missing selection or geometry; otherwise parses the geometry in the
     * current map service's primary spatial reference.
     */
    public static IPointColl parseGeometry(SELECTION_Client sel) {
        if (sel == null) {
            return null;
        }
      GEOMETRY geometry = sel.getGEOMETRY();
        if (geometry == null) {
            return null;
        }
      MapServiceContext service = MapServiceContext.getCurrent();
      IPointColl result = PointColl.parseCommGeometry(geometry, service.getPrimarySpatialReference(), RestContext.getInstance());
        return result;
    }

    /**
     * Each source adds its feature graphic in a first pass, and tag graphics follow in a second
     * pass that skips sources without one. For example, sources A and B where only B has a tag
     * give A's feature, B's feature, then B's tag.
     */
    public static List<Feature2<?>> collectAllGraphics() {
        // base graphics first, then the selection graphics

        List<GeometryOverlay> sources = gatherSources();
        List<Feature2<?>> selected = new ArrayList<Feature2<?>>(sources.size());
        for (GeometryOverlay source : sources) {
          Feature2<?> base = source.getFeatureGraphic();
            selected.add(base);
        }
        for (GeometryOverlay source : sources) {
            if (source.getTagGraphic() != null) {
                selected.add(source.getTagGraphic());
            }
        }

        return selected;
    }

    /**
     * Returns only the feature graphics of the pending records, with no tag graphics.
     */
    public static List<Feature2<?>> collectGraphics() {

        List<GeometryOverlay> sources = collectHandlerItems();
        List<Feature2<?>> selected = new ArrayList<Feature2<?>>(sources.size());
        for (GeometryOverlay source : sources) {
          Feature2<?> base = source.getFeatureGraphic();
            selected.add(base);
        }

        return selected;
    }

    /**
    copies the pending records of the record set list

    @return list of the pending records
    */
    private static List<GeometryOverlay> collectHandlerItems() {
      RecordSetManager map = RecordSetManager.getRecordSetList();
      List<GeometryOverlay> selected;
        List<GeometryOverlay> sources = new ArrayList<GeometryOverlay>();
        // The pending records are copied into a new list while the manager's lock is held, so the
        // loops below work on that copy instead of the manager's collection.
        synchronized (map) {
            sources.addAll(map.getPendingRecords());
        }
        selected = new ArrayList<GeometryOverlay>(sources.size());
        for (GeometryOverlay sel : sources) {
            selected.add(sel);
        }
        return selected;
    }

    /**
     * Collects records in a fixed order: record sets, multi-layer results, FtsRecords results,
     * then edit records. The first three are each read under their own manager's lock.
     */
    private static List<GeometryOverlay> gatherSources() {
      List<GeometryOverlay> result = new ArrayList<GeometryOverlay>();

      RecordSetManager sel = RecordSetManager.getRecordSetList();
        synchronized (sel) {
            result.addAll(sel.getRecords());
        }
      MultiLayerRecords map = MultiLayerRecords.getLayerResultMap();
        synchronized (map) {
            result.addAll(map.getRecords());
        }

        FtsRecords fts = FtsRecords.getLayerResultMap();
        synchronized (fts) {
            result.addAll(fts.getRecords());
        }

      EditRecordManager edt = EditRecordManager.getInstance();
        // The edit records are added without a synchronized block, unlike the three sources above.
        result.addAll(edt.getRecords());

        return result;
    }
}
