package com.tormerel.functions.data.selection;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.WFS_SERVICES_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.params.ParamFactory;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.access.attribute.binding.source.LayerRef;
import com.tormerel.functions.data.record.ResolvedRecord;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierListCodec;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.impl.overlay.graphics.SelectionGraphic;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.options.ResultOptions;
import com.tormerel.functions.impl.toc.user.TocUserAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * {@link SelectionContainer} represents the selected features of a selection.
 * Each feature in that selection references either to a
 * {@link LayerSource} or to a {@link FEATURE_TYPE_Config}.
 * To get the layer identifiers of a service use the
 * {@link #getLayerIds(LayerSource)} method providing the source service of the layer.
 *
 */
public class SelectionContainer<R extends DataItem<QueryResult>> implements TocUserAware {

    /**
     * Identity-only sentinel key for records that belong to no single container; see
     * getGlobalRecords.
     */
    public static final Object ALL_KEY = new Object();
    /**
     * Container key (LayerSource, FEATURE_TYPE_Config or ALL_KEY) to layer id to records. The map
     * is shared, not copied, so outside changes show through.
     */
    private final Map<Object, Map<String, Set<R>>> recordsByContainer;
    private final Selection_Type_List selectionType;

    private LayerRef valueSource;

    SelectionContainer(Selection_Type_List selectionType,
                       Map<Object, Map<String, Set<R>>> recordsByContainer,
                       LayerRef valueSource) {
        this.selectionType = selectionType;
        this.recordsByContainer = recordsByContainer;
        this.valueSource = valueSource;
    }

    /**
     * Returns a list of {@link LayerSource}s of that selection. Container
     * keys that are no {@link LayerSource} are ignored by this method.
     *
     * @param filter used to filter the result to only these sources
     * whose URL matches the filter; SOE core capable map services are
     * always included.
     *
     * @return the list of {@link LayerSource}s of that selection.
     */
    public List<LayerSource<?>> findLayers(String filter) {
        final List<LayerSource<?>> locatables = new ArrayList<>();
        for (Object object : getContainers()) {
            if(object instanceof LayerSource) {
                final LayerSource<?> sl = (LayerSource<?>) object;
                final String url = sl.getServiceUrl();

                // A blank filter keeps every source; SOE core capable map services are kept even
                // when their URL does not match.
                if (StringUtils.isBlank(filter) || ParamFactory.matches(url, filter)) {
                    locatables.add(sl);
                } else if (supportsSoeCore(object)) {
                    locatables.add(sl);
                }
            }
        }
        return locatables;
    }

    private static boolean supportsSoeCore(Object keyContainer) {
        if (keyContainer instanceof AbstractMapService) {
            final MapService mapService = AgsLayerMapper.INSTANCE.toMapService((AbstractMapService) keyContainer);
            return SoeCoreSupport.isSoeCoreAvailable(mapService) || SoeCoreSupport.isSoeCoreCompatible(mapService);
        }
        return false;
    }

    /**
     * Similar to {@link #findLayers(String)} with the difference that the
     * filter will be used to exclude sources from the result.
     *
     * @param filter used to exclude these sources whose URL matches the filter.
     *
     * @return the list of {@link LayerSource}s not matching the filter, or
     * the empty list for a blank filter.
     */
    public List<LayerSource<?>> findLayersExcluding(String filter) {
        // Unlike findLayers, a blank filter returns nothing rather than everything.
        if (StringUtils.isBlank(filter)) {
            return Collections.emptyList();
        }
        final List<LayerSource<?>> locatables = new ArrayList<>();
        for (Object object : getContainers()) {
            if(object instanceof LayerSource) {
                final LayerSource<?> sl = (LayerSource<?>) object;
                final String url = sl.getServiceUrl();

                if (!ParamFactory.matches(url, filter)) {
                    locatables.add(sl);
                }
            }
        }
        return locatables;
    }

    public List<FEATURE_TYPE_Config> getFeatureTypes() {
        final List<FEATURE_TYPE_Config> types = new ArrayList<>();
        for (Object object : getContainers()) {
            // Feature types not nested under a WFS services config are skipped.
            if (object instanceof FEATURE_TYPE_Config) {
                final FEATURE_TYPE_Config type = (FEATURE_TYPE_Config) object;
                final WFS_SERVICES_Config wfsOwner = type.getAncestor(WFS_SERVICES_Config.class);
                if(wfsOwner != null) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    public Set<Object> getContainers() {
        return recordsByContainer.keySet();
    }

    public SELECTION_Client toSelectionClient(LayerSource<?> geoserviceOwner, String layerId) {
        final Set<R> items = getRecords(geoserviceOwner, layerId);

        final SELECTION_Client client = new SELECTION_Client();
        client.setLayerid(layerId);

        // Feature ids are joined in the set's iteration order; an unknown layer yields an empty
        // fid set.
        final List<String> fids = items.stream()
                .map(i -> i.getFeatureId().toString())
                .collect(Collectors.toList());
        client.setFidset(IdentifierListCodec.join(fids));

        return client;
    }

    public Selection_Type_List getSelectionType() {
        return this.selectionType;
    }

    /**
     * With a value source the record layers are hidden and the empty set is returned; use
     * getDefaultLayerIds instead.
     */
    public Set<String> getLayerIds(LayerSource<?> config) {
        if(recordsByContainer.containsKey(config)) {
            if (hasValueSource()) {
                return Collections.emptySet();
            }
            final Map<String, Set<R>> record = getRecordMap(config);
            return record.keySet();
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * The returned set holds the value source's ref key, not its layer id; getFeatureTypeIds uses
     * the layer id.
     */
    public Set<String> getDefaultLayerIds(LayerSource<?> config) {
        if(recordsByContainer.containsKey(config)) {
            if (hasValueSource()) {
                final Set<String> ids = new HashSet<>(1);
                ids.add(valueSource.getRefKey());
                return ids;
            } else {
                return Collections.emptySet();
            }
        } else {
            return Collections.emptySet();
        }
    }

    public String getDefaultLayerId(LayerSource<?> config) {
        final String id;
        if(recordsByContainer.containsKey(config) && hasValueSource()) {
            id = valueSource.getLayerId();
        } else {
            id = null;
        }
        return id;
    }

    /**
     * Returns the live key set of the record map when there is no value source.
     */
    public Set<String> getFeatureTypeIds(FEATURE_TYPE_Config config) {
        if(recordsByContainer.containsKey(config)) {
            if (hasValueSource()) {
                final Set<String> s = new HashSet<>(1);
                s.add(valueSource.getLayerId());
                return s;
            }
            final Map<String, Set<R>> map = getRecordMap(config);
            return map.keySet();
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * A convenience method to get all items of a selection container given
     * by the containerConfig owner and the layerId identifying the layer
     * within that container.
     *
     * @param config identifies the selection container
     * @param layerId identifies the layer within the selection container
     * @param separator used to separate the field values
     *
     * @return the string of the primary key values of the selected items,
     * joined by the separator.
     */
    public String joinFieldValues(LayerSource<?> config, String layerId, String separator) {
        // With a value source, layerId is treated as a field name and values are gathered from all
        // records, ignoring config. For ["7","9"] and separator "," the result is "7,9".
        String joined = null;
        if (hasValueSource()) {
            joined = TextUtil.toCsvListColl(collectValues(layerId), separator);
        } else {
            final Set<R> items = getRecords(config, layerId);
            final StringBuilder sb = new StringBuilder();
            for(DataItem<?> item : items) {
                if(sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item.getValueKey());
            }
            joined = sb.toString();
        }
        return joined;
    }

    /**
     * Takes the options of an arbitrary first record, so all records of one layer are assumed to
     * share a descriptor. DONT_USE when there are none.
     */
    public ResultOptions getSelectionTypeFor(LayerSource<?> service, String layerId) {
        final Set<R> items = getRecords(service, layerId);
        ResultOptions so = ResultOptions.DONT_USE;
        if(!items.isEmpty()) {
            final DataItem<QueryResult> item = items.iterator().next();
            if(item.getRecordset() != null &&
                    item.getRecordset().getDescriptor() != null) {
                so = item.getRecordset().getDescriptor().getOptions();
            }
        }

        return so;
    }

    /**
     * Collects the field values of all features possessing the given
     * field name.
     *
     * @param fieldName of the features
     * @return the field values of the features with that field name
     */
    private Set<String> collectValues(final String fieldName) {
        final Set<String> fids = new HashSet<>();
        final Set<R> items = getAllRecords();
        for(R item : items) {
            final BufferSource bs = item.getSource();
            // Assumes every BufferSource has a non-null field name.
            if(bs != null && bs.getFieldName().equals(fieldName)) {
                fids.add(bs.getFieldValue());
            }
        }
        return fids;
    }

    /**
     * Returns the layer ids recorded for the given container config.
     *
     * @param containerConfig the container key - Typically a LAYER_Config,
     * FEATURE_TYPE_Config or {@link LayerSource}.
     *
     * @return the layer ids of that container or the empty set.
     */
    protected Set<String> getLayerIdsFor(final Object containerConfig) {
        final Set<String> layers;
        if(recordsByContainer.containsKey(containerConfig)) {
            final Map<String, Set<R>> recordMap = getRecordMap(containerConfig);
            layers = recordMap.keySet();
        } else {
            layers = Collections.emptySet();
        }
        return layers;
    }

    /**
     * Builds one {@link SelectionDescriptor} per layer of the given service,
     * holding the layer id, an IN clause over the primary key values and the
     * result options of that layer.
     */
    public List<SelectionDescriptor> createLayers(LayerSource<?> owningService) {
        final List<SelectionDescriptor> descriptors = new ArrayList<>();

        // A value source produces exactly one descriptor and bypasses the per-layer records.
        if (hasValueSource()) {
            final SelectionDescriptor sld = new SelectionDescriptor(valueSource.getLayerId(),
                                                                    buildInClause(valueSource.getColumn(), valueSource.getValues()),
                                                                    ResultOptions.DONT_USE);
            descriptors.add(sld);
        } else {
            final Set<String> layerIds = getLayerIdsFor(owningService);

            //build the SelectionDescriptors
            for (String layerId : layerIds) {
                final Set<R> records = getRecords(owningService, layerId);
                final Set<String> values = new HashSet<>(records.size());

                Column primaryColumn = null;

                final ResultOptions options = getSelectionTypeFor(owningService, layerId);
                for (R record : records) {
                    // If every record is resolved, primaryColumn stays null and the layer gets an
                    // empty clause.
                    if (record instanceof ResolvedRecord) {
                        //resolved records contribute no primary key values
                        continue;
                    }

                    // The primary column of the last non-resolved record is used for the whole
                    // layer.
                    primaryColumn = record.getRecordset().getPrimaryColumn();
                    values.add(record.getValueKey());
                }

                final SelectionDescriptor sld = new SelectionDescriptor(layerId, buildInClause(primaryColumn, values), options);
                descriptors.add(sld);
            }
        }
        return descriptors;
    }

    private static String buildInClause(Column primaryColumn, Set<String> values) {
        // Returns an empty string when there is no column or value. For column ID and values {3,5}
        // the clause is "ID IN (3,5)", in HashSet order. Values are inserted unquoted.
        return primaryColumn != null && !CollectionUtils.isEmpty(values)
                ? String.format("%s IN (%s)", primaryColumn.getName(), TextUtil.toCsvListColl(values, ","))
                : "";
    }

    public Set<R> getAllRecords() {
        // Insertion ordered and deduplicated across containers, so a record held under two keys
        // appears once.
        final Set<R> records = new LinkedHashSet<>();
        for(Map.Entry<Object, Map<String, Set<R>>> me : recordsByContainer.entrySet()) {
            //each container maps layers to their corresponding fids
            for(String layerId : me.getValue().keySet()) {
                records.addAll(getRecords(me.getKey(), layerId));
            }
        }

        return records;
    }

    public boolean hasRecords() {
        return CollectionUtils.isNotEmpty(getAllRecords());
    }

    public boolean hasValueSource() {
        return valueSource != null;
    }

    /**
     * Returns all records attached to {@link #ALL_KEY}, otherwise the set is empty.
     *
     * @return records attached directly to the composite services key or the empty set
     */
    public Set<R> getGlobalRecords() {
        final Set<R> records = new LinkedHashSet<>();
        for(Map.Entry<Object, Map<String, Set<R>>> me : recordsByContainer.entrySet()) {
            // Only the ALL_KEY entry is read; the loop stops after it.
            if(ALL_KEY.equals(me.getKey())) {
                for(Set<R> lrecords : me.getValue().values()) {
                    records.addAll(lrecords);
                }
                break;
            }
        }
        return records;
    }

    /**
     * Decomposes the current records to a list of {@link SelectionGraphic}s
     * for the given service and layer.
     *
     * @param service to select the graphic items for
     * @return the list of selection graphic items
     * @see SelectionGraphicsRenderer
     */
    public List<SelectionGraphic<?>> getRenderItems(final LayerSource<?> service, final String catId) {
        final SelectionGraphicsRenderer r = SelectionGraphicsRenderer.create(this);
        return r.graphicsForLayer(service, catId);
    }

    /**
     * Decomposes the current records to a list of {@link SelectionGraphic}s
     * for the given service, layer and field.
     *
     * @param service to select the graphic items for
     * @param catId identifies the category of the collection
     * @return the list of selection graphic items
     * @see SelectionGraphicsRenderer
     */
    public List<SelectionGraphic<?>> getRenderItemsWithField(final LayerSource<?> service, final String catId, final String fieldName) {
        final SelectionGraphicsRenderer r = SelectionGraphicsRenderer.create(this);
        return r.graphicsForAlias(service, catId, fieldName);
    }

    /**
     * Decomposes the current records to a list of {@link SelectionGraphic}s
     * for the given feature type.
     *
     * @param type to select the graphic items for
     * @param catId identifies the category of the collection
     * @return the list of selection graphic items
     * @see SelectionGraphicsRenderer
     */
    public List<SelectionGraphic<?>> getFeatureTypeItems(final FEATURE_TYPE_Config type, final String catId) {
        final SelectionGraphicsRenderer r = SelectionGraphicsRenderer.create(this);
        return r.graphicsForFeatureType(type, catId);
    }

    public EnvelopeSyn getEnvelope() {
        final EnvelopeQuery<R> senv = EnvelopeQuery.create(this);
        return senv.unionEnvelope();
    }

    public Center getCenter(GET_IMAGE_Client get_image_Client) {
        final ImageCenterResolver<R> centerResolver = ImageCenterResolver.create(this);
        return centerResolver.imageCenter(get_image_Client);
    }

    private Map<String, Set<R>> getRecordMap(final Object containerConfig) {
        final Map<String, Set<R>> records;
        // A missing or null entry is logged and replaced by an empty map, so callers never get
        // null.
        if(recordsByContainer.get(containerConfig) != null) {
            records = recordsByContainer.get(containerConfig);
        } else {
            ThrowableUtil.a(Logs.SELECTION, String.format("No records found for containerConfig '%s'", containerConfig), null);
            records = new HashMap<>(0);
        }
        return records;
    }

    public List<IPointColl> getPointCollections() {
        return PointQuery.create(this).geometries();
    }

    /**
     * @return the list of all selection graphics found for a single layer service that created that selection.
     */
    public List<SelectionGraphic<?>> getVisibleItems(final LayerSource<?> service) {
        final List<SelectionGraphic<?>> renderItems = new ArrayList<>();
        final Set<String> layerIds = this.getLayerIdsFor(service);
        for(String layerId : layerIds) {
            if(getSelectionTypeFor(service, layerId) == ResultOptions.USE_VISIBLE) {
                renderItems.addAll(getRenderItems(service, layerId));
            }
        }
        return renderItems;
    }

    /**
     * @return the list of visible selection graphics of all layer services of that selection.
     */
    public List<SelectionGraphic<?>> getVisibleRenderItems() {
        final List<SelectionGraphic<?>> renderItems = new ArrayList<>();
        for (Object o : getContainers()) {
            if (o instanceof LayerSource) {
                renderItems.addAll(getVisibleItems((LayerSource<?>) o));
            }
        }
        return renderItems;
    }

    /**
     * A blank layer id or an unknown layer gives an empty immutable set; the unknown-layer case is
     * also logged. Otherwise the stored set itself is returned.
     */
    protected Set<R> getRecords(final Object containerConfig, String layerId) {
        final Set<R> records;
        if(StringUtils.isNotBlank(layerId)) {
            final Map<String, Set<R>> recordMap = getRecordMap(containerConfig);
            if (recordMap.containsKey(layerId)) {
                records = recordMap.get(layerId);
            } else {
                final String msg = String.format("No records found for containerConfig '%s' and layer ID '%s'",
                                                 containerConfig, layerId);
                ThrowableUtil.a(Logs.SELECTION, msg, null);
                records = Collections.emptySet();
            }
        } else {
            records = Collections.emptySet();
        }
        return records;
    }

}
