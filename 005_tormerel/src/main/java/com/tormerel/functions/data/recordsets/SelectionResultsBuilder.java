/*
 * Turns the cursors of a multi-layer query run into a registry of MultilayerQueryLayer recordsets
 * and a RESULTS_Client bean grouped by service. buildResults clears the registry and creates
 * recordsets through the subclass's createRecordSet, then formats the service-grouped,
 * label-sorted recordsets with ValueFormatter. It creates a recordset for each query whose cursor
 * is still running, and for finished queries when neither explicit flag is set. Overlay graphics
 * from a fully finished run are held in pendingResults until clearAll or setActive(false).
 * getOverlayGraphics appends them in every case. The active flag gates copyValues and, outside the
 * FlexJs client, the per-layer graphics.
 */
package com.tormerel.functions.data.recordsets;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.GraphicsCursor;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.strings.StringNormalizer;
import com.tormerel.functions.data.DataRecord2;
import com.tormerel.functions.data.query.MultilayerQueryLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.impl.overlay.OverlayGraphic;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.gui.formatting.ValueFormatter;
import com.tormerel.gui5.lists.LayerNameResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class SelectionResultsBuilder extends RecordSetRegistry<QueryResult, MultilayerQueryLayer>
        implements OverlayGraphicsHolder {

    /**
     * Read through isActive. While false, copyValues returns an empty selection.
     */
    private boolean active;

    /**
     * Graphics taken from a GraphicsCursor when every cursor in the last buildResults call had
     * finished. Emptied by setActive(false) and clearAll.
     */
    private final List<OverlayGraphic> pendingResults = new ArrayList<>();

    public final void setActive(boolean active) {
        this.active = active;

        // Deactivating drops the pending graphics; activating keeps whatever is pending.
        if (!active) {
            pendingResults.clear();
        }
    }

    public final RESULTS_Client buildResults(final Map<? extends AbstractQuery<QueryResult>, Cursor> resultMap,
            final DataIdentifier auftrag) {
        // Both explicit flags are false, so every non-null cursor yields a recordset.
        return buildResults(resultMap, auftrag, false, false);
    }

    public final RESULTS_Client buildResults(final Map<? extends AbstractQuery<QueryResult>, Cursor> resultMap,
                                             final DataIdentifier auftrag, final boolean explicitCLSupport, final boolean explicitThemeSupport) {

        // The group project's settings supply the Disp_Multi_Ly_Sel value read further down.
        final Project project = GroupProjectSession.requireGroupProject().getProjectName();

        // Each build starts from an empty registry with no pending graphics.
        clearAll();

        boolean allFinished = true;
        AbstractQuery<QueryResult> processedQuery;
        for (final Map.Entry<? extends AbstractQuery<QueryResult>, Cursor> entry : resultMap.entrySet()) {
            processedQuery = entry.getKey();
            final Cursor resultCursor = entry.getValue();

            final String layer = processedQuery.getRecordSource().getLayerName();
            final ConfigParameter layerConfig = processedQuery.getParameter();

            // Null cursors are skipped entirely and do not make allFinished false.
            if(resultCursor == null) {
            	continue;
            }

            boolean createMultiLayerQuery;

            // A finished cursor gets a recordset only when neither explicit flag is set. An
            // unfinished cursor always gets one and makes allFinished false. For example, one
            // finished and one running cursor with explicitCLSupport true register only the
            // running query's recordset.
            if (resultCursor.isFinished()) {
                createMultiLayerQuery = !explicitCLSupport && !explicitThemeSupport;
            } else {
                allFinished = false;
                createMultiLayerQuery = true;
            }

            if (createMultiLayerQuery) {
                final DataIdentifier identifier = getIdentifierOf(processedQuery);
                final MultilayerQueryLayer recordSet = createResultItem(processedQuery, identifier, layer, (LAYER_Config) layerConfig, resultCursor);

                addRecordSet(recordSet);
            }
        }

        // Collected only when no non-null cursor is still running; an empty map also counts as
        // finished and adds nothing.
        if (allFinished) {
            pendingResults.addAll(extractResultList(resultMap));
        }

        final RESULTS_Client rClient = new RESULTS_Client();

        final boolean dispMultiLySel = project.getParameter(DEFAULTS_WEBGIS_Config.class).isDisp_Multi_Ly_Sel();
        rClient.setDisp_Multi_Ly_Sel(dispMultiLySel);

        final Map<ServiceConfig<?>, List<MultilayerQueryLayer>> data = groupByLayer();

        final List<List<Object[]>> adaptedList = ValueFormatter.formatResults(data, auftrag, explicitCLSupport, explicitThemeSupport);

        rClient.setData(adaptedList);

        // clearAll emptied pendingResults at the start of this call, so this flag reflects only
        // graphics gathered during this call.
        if (allFinished && !pendingResults.isEmpty()) {
            rClient.setExplicit_Map_Update(true);
        }

        return rClient;
    }

    /**
     * Only the first cursor in the map's iteration order is inspected. It contributes its graphics
     * when it is a GraphicsCursor with a non-null list; otherwise the result is an immutable empty
     * list.
     */
    private static List<OverlayGraphic> extractResultList(Map<? extends AbstractQuery<QueryResult>, Cursor> resultMap) {

        List<OverlayGraphic> oGraphicList = Collections.emptyList();

        final Iterator<Cursor> it = resultMap.values().iterator();
        if (it.hasNext()) {

            final Cursor resultCursor = it.next();

            if (resultCursor instanceof GraphicsCursor) {
                final List<OverlayGraphic> candidate = ((GraphicsCursor) resultCursor).getGraphics();

                if (candidate != null) {
                    oGraphicList = candidate;
                }
            }
        }

        return oGraphicList;
    }

    private static DataIdentifier getIdentifierOf(AbstractQuery<QueryResult> processedQuery) {
        return processedQuery.getTarget().getNewGenIdentifier();
    }

    @Override
    public final boolean clearAll() {
        // The base class clears and drops the recordsets, and the pending graphics are removed as
        // well, so the next build starts empty.
        final boolean removedItems = super.clearAll();

        pendingResults.clear();

        return removedItems;
    }

    private MultilayerQueryLayer createResultItem(final AbstractQuery<QueryResult> processedQuery, final DataIdentifier identifier, final String layer, final LAYER_Config layerConfig,
            final Cursor resultCursor) {
        return createRecordSet(processedQuery, processedQuery.getSource(), identifier, layer, processedQuery.getRecordSource(), layerConfig, resultCursor, LayerNameResolver.resolveBundle(layerConfig));
    }

    /**
     * Subclasses build the recordset for one query. createResultItem supplies the layer name and
     * the bundle resolved from the layer config.
     */
    protected abstract MultilayerQueryLayer createRecordSet(final AbstractQuery<QueryResult> query, LayerSource<?> source, DataIdentifier identifier, String layerName,
            final QueryResult recordSource, final ConfigParameter config, final Cursor resultCursor, final RESOURCE_BUNDLE bundle);

    private Map<ServiceConfig<?>, List<MultilayerQueryLayer>> groupByLayer() {
        // The TreeMap is ordered by GroupComparator. Recordsets that are null or have no records
        // are skipped, so a service appears only when it has at least one recordset with records.
        final Map<ServiceConfig<?>, List<MultilayerQueryLayer>> map = new TreeMap<>(new GroupComparator());
        final Iterator<MultilayerQueryLayer> iterator = iterator2();
        while (iterator.hasNext()) {
            final MultilayerQueryLayer multilayerQueryLayer = iterator.next();
            if (multilayerQueryLayer != null && multilayerQueryLayer.hasRecords()) {
                final ServiceConfig<?> service = multilayerQueryLayer.getService();
                final List<MultilayerQueryLayer> list = map.computeIfAbsent(service, k -> new ArrayList<>());
                list.add(multilayerQueryLayer);
            }
        }

        final LabelComparator comparator = new LabelComparator();
        for (final List<MultilayerQueryLayer> list : map.values()) {
            // Within each service, recordsets are ordered by display name.
            Collections.sort(list, comparator);
        }
        return map;
    }

    /**
     * Orders services by normalized group, then by identifier; null services and null groups sort
     * last. Services whose normalized groups differ are ordered by those strings, and equal groups
     * fall back to comparing identifiers.
     */
    class GroupComparator implements Comparator {

        public int compareByGroup(final ServiceConfig<?> serv1, final ServiceConfig<?> serv2) {
            if (serv1 == null && serv2 == null) {
                return 0;
            }

            if ((serv1 == null) && (serv2 != null)) {
                // SortierUNG null-Werte am ENDE

                return 1;
            }

            if ((serv1 != null) && (serv2 == null)) {
                // SortierUNG null-Werte am ENDE

                return -1;
            }

            String group1 = StringNormalizer.normalize(serv1.getGroup());
            String group2 = StringNormalizer.normalize(serv2.getGroup());

            if (group1 == null && group2 != null) {
                // SortierUNG null-Werte am ENDE

                return 1;
            }

            if (group1 != null && group2 == null) {
                return -1;
            }

            if (group1 != null && group2 != null) {
                final int retVal = group1.compareTo(group2);

                if (0 != retVal) {
                    return retVal;
                }
            }

            // Clientzuordnung gleich. Sortierung erfolgt per identifier
            return serv1.getIdentifier().compareTo(serv2.getIdentifier());
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareByGroup((ServiceConfig<?>) obj1, (ServiceConfig<?>) obj2);
        }
    }

    class LabelComparator implements Comparator {

        /**
         * Orders layers by display name, with null layers and null names last; two null names
         * compare equal.
         */
        public int compareByLabel(MultilayerQueryLayer ql1, MultilayerQueryLayer ql2) {
            if (ql1 == null && ql2 == null) {
                return 0;
            }

            if ((ql1 == null) && (ql2 != null)) {
                // SortierUNG null-Werte am ENDE

                return 1;
            }

            if ((ql1 != null) && (ql2 == null)) {
                // SortierUNG null-Werte am ENDE

                return -1;
            }

            final String displayName1 = ql1.getDisplayName();
            final String displayName2 = ql2.getDisplayName();

            if (displayName1 == null && displayName2 == null) {
                return 0;
            }

            if (displayName1 == null && displayName2 != null) {
                // SortierUNG null-Werte am ENDE

                return 1;
            }

            if (displayName1 != null && displayName2 == null) {
                // SortierUNG null-Werte am ENDE

                return -1;
            }

            return displayName1.compareTo(displayName2);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByLabel((MultilayerQueryLayer) o1, (MultilayerQueryLayer) o2);
        }
    }

    public final SelectionContainer<DataRecord2> copyValues() {
        final Set<DataRecord2> copy = new HashSet<>();
        // An inactive builder yields an empty container. Otherwise the records of all layers are
        // merged into one set, so records that are equal by equals appear once.
        if (isActive()) {
            final Iterator<MultilayerQueryLayer> iterator = iterator2();
            while (iterator.hasNext()) {
                final Iterator<DataRecord2> records = iterator.next().recordIterator();
                while (records.hasNext()) {
                    copy.add(records.next());
                }
            }
        }

        final SelectionBuilder<DataRecord2> selectionBuilder = new SelectionBuilder<>();

        return selectionBuilder.addRecords(copy).build();
    }

    @Override
    public final List<OverlayGraphic> getOverlayGraphics() {
        final List<OverlayGraphic> overlayGraphics = new ArrayList<>();

        // WMS-backed layers contribute no graphics. Instead they set the
        // SOME_FEATURES_HAVE_NO_GEOMETRY user message on the session's request context.
        if (GuiResolver.isFlexJs() || isActive()) {
            final Iterator<MultilayerQueryLayer> iterator = iterator2();
            while (iterator.hasNext()) {
                final MultilayerQueryLayer querylayer = iterator.next();
                if (querylayer.getService() instanceof WmsLayerOptions) {
                    RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.SOME_FEATURES_HAVE_NO_GEOMETRY);
                } else {
                    overlayGraphics.addAll(querylayer.getOverlayGraphics());
                }
            }
        }
        // Pending graphics are appended regardless of the active flag or the client type.
        overlayGraphics.addAll(pendingResults);

        return overlayGraphics;
    }

    public final boolean isActive() {
        return active;
    }
}
