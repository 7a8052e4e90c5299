/*
 * Holds a finished selection: records grouped first by container key, then by layer id, plus the
 * selection type and an optional join key in queryContext. A container key is a service source, a
 * feature or geolocator parameter, or the shared ungrouped key. Query methods read this nested map
 * to list services, layer ids, fid strings and IN clauses, while rendering, envelope, point and
 * image-center work is handed to helper classes given this container. When queryContext is set,
 * several methods answer from the join key instead of the stored records, and a DefaultJoinKey
 * changes which layer ids are reported. The package-private constructor keeps the map it is given
 * without copying it.
 */
package com.tormerel.functions.selection2;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.WFS_SERVICES_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.join.DefaultJoinKey;
import com.tormerel.functions.impl.querying.join.JoinKey;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.compositekeys.QueryResultKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class SelectionContainer<R extends RecordSetView<AbstractQueryResult>> implements UserTocServiceAccess {

    private final Selection_Type_List selectionType;
    /**
     * Iteration order of containers and layers follows the map supplied by the builder.
     */
    private final Map<Object,Map<String,Set<R>>> recordsByContainer;
    //key for records that belong neither to a service nor to a feature parameter
    public static final Object ungroupedKey = new Object();
    /**
     * Null when no record contributed a join key during building.
     */
    private JoinKey queryContext;

    /*package*/ SelectionContainer(Selection_Type_List selectionType,
        Map<Object,Map<String,Set<R>>> recordsByContainer,
        JoinKey queryContext) {

        this.selectionType = selectionType;
        this.recordsByContainer = recordsByContainer;
        this.queryContext = queryContext;
    }

    /**
     * A blank projectName returns every service source. Otherwise a source on another host is kept
     * only when it is a REST layer whose map service is SOE-core enabled or globally SOE-core
     * supported.
     */
    public List<ServiceSource<?>> findLayers(String projectName) {
        List<ServiceSource<?>> result = new ArrayList<>();
        for(Object cfg : getContainers()) {
            if(cfg instanceof ServiceSource) {
                ServiceSource<?> src = (ServiceSource<?>)cfg;
                String mapName = src.getUrl();
                //we allow restServices if they are SOECore-Enabled, even if the project is different
                if(!StringUtils.isBlank(projectName) && !UrlUtils.isSameHost(mapName, projectName)) {
                    if(isQueryableRestLayer(cfg)) {
                        result.add(src);
                    }
                } else {
                    result.add(src);
                }
            }
        }
        return result;
    }

    private static boolean isQueryableRestLayer(Object cfg) {
        if(cfg instanceof AbstractRestLayer) {
            MapServiceRest service = DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer)cfg);
            if(SoeCoreSupport.isSoeCoreEnabled(service) || SoeCoreSupport.isGlobalSoeCoreSupported(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike findLayers, a blank projectName yields an empty list, and no SOE-core exception
     * applies: only sources on another host than projectName are returned.
     */
    public List<ServiceSource<?>> findLayersExcept(String projectName) {
        if(StringUtils.isBlank(projectName)) {
            return Collections.emptyList();
        }
        List<ServiceSource<?>> result = new ArrayList<>();
        for(Object cfg : getContainers()) {
            if(cfg instanceof ServiceSource) {
                ServiceSource<?> src = (ServiceSource<?>)cfg;
                String mapName = src.getUrl();
                if(!UrlUtils.isSameHost(mapName, projectName)) {
                    result.add(src);
                }
            }
        }
        return result;
    }

    /**
     * Only feature types nested under a WFS services configuration are returned.
     */
    public List<FEATURE_TYPE_Config> getWfsFeatureTypes() {
        List<FEATURE_TYPE_Config> result = new ArrayList<>();

        for(Object cfg : getContainers()) {
            if(cfg instanceof FEATURE_TYPE_Config) {
                if(((FEATURE_TYPE_Config)cfg).getAncestor(WFS_SERVICES_Config.class) != null) {
                    result.add((FEATURE_TYPE_Config)cfg);
                }
            }
        }
        return result;
    }

    /**
     * Returns the map's live key set, so removing from it removes that container's records.
     */
    public Set<Object> getContainers() {
        return recordsByContainer.keySet();
    }

    /**
     * The fidset joins the descriptors of the layer's records with ';', for example "a;b;c" for
     * three records. An unknown layer gives an empty fidset after an error log.
     */
    public SELECTION_Client buildSelectionClient(ServiceSource<?> service, String layerId) {
        Set<R> records = getRecords(service, layerId);
        SELECTION_Client result = new SELECTION_Client();
        result.setLayerid(layerId);
        StringBuilder fidset = new StringBuilder();
        for(R r : records) {
            if(fidset.length() > 0) {
                fidset.append(";");
            }
            fidset.append(r.getDescriptor().toString());
        }
        result.setFidset(fidset.toString());
        return result;
    }

    public Selection_Type_List getSelectionType() {
        return this.selectionType;
    }

    /**
     * Under a DefaultJoinKey no layer ids are reported here; the join key's table id is reported
     * by getSelectedLayerIds instead.
     */
    public Set<String> getLayerIds(ServiceSource<?> service) {
        if(!this.recordsByContainer.containsKey(service)) {
            return Collections.emptySet();
        }
        if(this.queryContext instanceof DefaultJoinKey) {
            return Collections.emptySet();
        }
        return getRecordsOf(service).keySet();
    }

    /**
     * Only a DefaultJoinKey yields a one-element set holding its table id; every other case gives
     * an empty set.
     */
    public Set<String> getSelectedLayerIds(ServiceSource<?> service) {
        if(!this.recordsByContainer.containsKey(service)) {
            return Collections.emptySet();
        }
        if(this.queryContext instanceof DefaultJoinKey) {
            Set<String> result = new HashSet<>(1);
            result.add(this.queryContext.getTableId());
            return result;
        }
        return Collections.emptySet();
    }

    /**
     * Returns the DefaultJoinKey's layer id for a known service, and null otherwise.
     */
    public String getSelectionValue(ServiceSource<?> service) {
        if(!this.recordsByContainer.containsKey(service))
            return null;
        if(this.queryContext instanceof DefaultJoinKey) {
            return this.queryContext.getLayerId();
        }
        return null;
    }

    /**
     * Any non-null queryContext, not only a DefaultJoinKey, replaces the stored layer ids with its
     * single layer id.
     */
    public Set<String> getLayerIdsOfConfig(FEATURE_TYPE_Config cfg) {
        if(this.recordsByContainer.containsKey(cfg)) {
            if(this.queryContext != null) {
                Set<String> result = new HashSet<>(1);
                result.add(this.queryContext.getLayerId());
                return result;
            }
            return getRecordsOf(cfg).keySet();
        }
        return Collections.emptySet();
    }

    /**
     * With a join key, the service argument is ignored: all records of all containers are scanned,
     * and the descriptions of those whose geoserver object name equals layerIdentifer are kept
     * once each, in HashSet order. Without one, the labels of that layer's records are joined by
     * separator in stored order.
     */
    public String getFidCsv(ServiceSource<?> service, String layerIdentifer, String separator) {
        if(queryContext != null) {
            Set<R> records = getAllRecords();
            Set<String> fieldValues = new HashSet<>();
            for(R r : records) {
                FeatureDescription d = r.getGeoserverObject();
                if(d != null && d.getName().equals(layerIdentifer)) {
                    fieldValues.add(d.getDescription());
                }
            }
            return TextUtil.toCsvListColl(fieldValues, separator);
        } else {
            Set<R> records = getRecords(service, layerIdentifer);
            StringBuilder buf = new StringBuilder();
            for(R r : records) {
                if(buf.length() > 0) {
                    buf.append(separator);
                }
                buf.append(r.getLabel());
            }
            return buf.toString();
        }
    }

    /**
     * Unlike getRecordsOf, an unknown container returns an empty set without logging an error.
     */
    protected Set<String> getContainerLayerIds(Object containerCfg) {
        if(this.recordsByContainer.containsKey(containerCfg)) {
            return getRecordsOf(containerCfg).keySet();
        }
        return Collections.emptySet();
    }

    /**
     * With a join key, a single target built from its layer id, column and values is returned for
     * any service. Otherwise each layer gives one target. QueryResultKeys records are left out,
     * the column is the primary column of the last other record seen, and a layer holding only
     * such keys gets an empty clause.
     */
    public List<SelectionTarget> describeSelections(ServiceSource<?> service) {
        List<SelectionTarget> result = new ArrayList<>();
        if(queryContext != null) {
            result.add(new SelectionTarget(queryContext.getLayerId(),
                buildInClause(queryContext.getFieldColumn(), queryContext.getFieldValues()),
                FieldUsage.DONT_USE));
        } else {
            for(String layerId : getContainerLayerIds(service)) {
                Set<R> records = getRecords(service, layerId);
                Set<String> fieldValues = new HashSet<>(records.size());
                DataColumn fieldColumn = null;
                FieldUsage fuseg = getLayerSelectionMode(service, layerId);
                for(R r : records) {
                    if(!(r instanceof QueryResultKeys)) {
                        fieldColumn = r.getAlternateIdentifier().getPrimaryColumn();
                        fieldValues.add(r.getLabel());
                    }
                }
                result.add(new SelectionTarget(layerId, buildInClause(fieldColumn, fieldValues), fuseg));
            }
        }
        return result;
    }

    /**
     * Returns an empty string when there is no column or no value; otherwise the values are joined
     * with ',' by TextUtil.toCsvListColl inside "column IN (...)".
     */
    private static String buildInClause(DataColumn fieldColumn, Set<String> fieldValues) {
        if(fieldColumn == null || CollectionUtils.isEmpty(fieldValues)) {
            return "";
        }
        return String.format("%s IN (%s)", fieldColumn.getName(), TextUtil.toCsvListColl(fieldValues, ","));
    }

    /**
     * The LinkedHashSet drops a record already added under another layer or container and keeps
     * first-seen order.
     */
    public Set<R> getAllRecords() {
        Set<R> result = new LinkedHashSet<>();
        for(Map.Entry<Object,Map<String,Set<R>>> entry : recordsByContainer.entrySet()) {
            for(String layerId : entry.getValue().keySet()) {
                result.addAll(getRecords(entry.getKey(), layerId));
            }
        }
        return result;
    }

    public boolean hasRecords() {
        return CollectionUtils.isNotEmpty(getAllRecords());
    }

    /**
     * Only the entry under ungroupedKey is read; the loop stops there since a map holds that key
     * at most once.
     */
    public Set<R> getUngroupedRecords() {
        Set<R> result = new LinkedHashSet<>();
        for(Map.Entry<Object,Map<String,Set<R>>> entry : recordsByContainer.entrySet()) {
            if(ungroupedKey.equals(entry.getKey())) {
                for(Set<R> recordSets : entry.getValue().values()) {
                    result.addAll(recordSets);
                }
                break;
            }
        }
        return result;
    }

    public List<Feature2<?>> getRenderItems(ServiceSource<?> service, String layerId) {
        return SelectionRenderer.of(this).selectionRenderables(service, layerId);
    }

    public List<Feature2<?>> getRenderItemsByField(ServiceSource<?> service, String layerId, String field) {
        return SelectionRenderer.of(this).selectionRenderablesFor(service, layerId, field);
    }

    public List<Feature2<?>> getRenderItemsForConfig(FEATURE_TYPE_Config cfg, String layerId) {
        return SelectionRenderer.of(this).featureRenderables(cfg, layerId);
    }

    public EnvelopeSyn getEnvelope() {
        return EnvelopeSelection.of(this).unionEnvelope();
    }

    public Center getImageCenter(GET_IMAGE_Client request) {
        return ImageCenterCalculator.create(this).calculateCenter(request);
    }

    /**
     * A missing or null entry logs an error and returns a new empty map, so anything put into that
     * map is not stored.
     */
    private Map<String,Set<R>> getRecordsOf(Object containerCfg) {
        if(this.recordsByContainer.get(containerCfg) != null) {
            return this.recordsByContainer.get(containerCfg);
        } else {
            ThrowableUtil
                .logError(Logs.SELECTION, String.format("No records found for containerConfig '%s'", containerCfg), null);
            return new HashMap<>(0);
        }
    }

    public List<IPointColl> getPointColls() {
        return PointCollSelection.of(this).pointColls();
    }

    /**
     * The mode is taken from the first record in iteration order only; an empty layer or a record
     * without a recordset gives DONT_USE.
     */
    public FieldUsage getLayerSelectionMode(ServiceSource<?> service, String layerId) {
        Set<R> records = getRecords(service, layerId);
        if(!records.isEmpty()) {
            R e = records.iterator().next();
            if(e.getAlternateIdentifier() != null && e.getAlternateIdentifier().getRecordset() != null) {
                return e.getAlternateIdentifier().getRecordset().getDynamicSegmentUsage();
            }
        }
        return FieldUsage.DONT_USE;
    }

    /**
     * Only layers whose selection mode is USE_VISIBLE contribute render items.
     */
    public List<Feature2<?>> getAllRenderItems() {
        List<Feature2<?>> result = new ArrayList<>();
        //containers may also be parameters without a service
        for(Object service : getContainers()) {
            if(service instanceof ServiceSource) {
                result.addAll(this.getVisibleRenderItems((ServiceSource<?>)service));
            }
        }
        return result;
    }

    public List<Feature2<?>> getVisibleRenderItems(ServiceSource<?> service) {
        List<Feature2<?>> result = new ArrayList<>();
        for(String layerId : getContainerLayerIds(service)) {
            if(getLayerSelectionMode(service, layerId) == FieldUsage.USE_VISIBLE) {
                result.addAll(getRenderItems(service, layerId));
            }
        }
        return result;
    }

    /**
     * A blank layer id returns an empty set without logging; an unknown container or layer logs an
     * error and returns an empty set. A found set is the stored one, so changes to it change this
     * container.
     */
    protected Set<R> getRecords(Object containerCfg, String layerIdentifier) {
        if(StringUtils.isBlank(layerIdentifier)) {
            return Collections.emptySet();
        }
        Map<String,Set<R>> map = getRecordsOf(containerCfg);
        if(map.containsKey(layerIdentifier)) {
            return map.get(layerIdentifier);
        } else {
            ThrowableUtil.logError(Logs.SELECTION,
                String.format("No records found for containerConfig '%s' and layer ID '%s'", containerCfg, layerIdentifier),
                null);
            return Collections.emptySet();
        }
    }
}
