/*
 * Wraps a parsed WFS capabilities document and turns it into operations, filter operators, feature
 * operations, feature types and service info that the rest of the service reads. The superclass
 * supplies the config element of type C. initCapabilities passes that element to the subclass
 * factory hooks in a fixed order, caching each result in a field and logging it at debug level.
 * Query execution goes to a WfsQueryExecutor bound to this instance, while spatial queries,
 * feature queries and edit transactions are left to subclasses. Feature type QNames are collected
 * into a set as the types are read, and editability is kept as separate mutable state.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.ListCopies;
import com.tormerel.core.data.result.DataSet;
import com.tormerel.core.util.logging.context.Log;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.core.util.xml.XmlQNameWrapper;
import com.tormerel.functions.geoserver.GisServiceDefinition;
import com.tormerel.functions.geoserver.types.GisServerTypes.Ogc.Wfs;
import com.tormerel.functions.geoserver.ogc.config.OGCConfigElement;
import com.tormerel.functions.geoserver.ogc.OgcCapabilitiesService;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.ServiceType;
import com.tormerel.functions.geoserver.ogc.ScalarOperator;
import com.tormerel.functions.geoserver.ogc.SpatialOperator;
import com.tormerel.functions.geoserver.ogc.FilterOperators;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.OgcFeatureSource;
import com.tormerel.functions.geoserver.ows.OwsServiceDescriptor;
import com.tormerel.functions.geoserver.wfs.execution.WfsQueryExecutor;
import com.tormerel.functions.geoserver.wfs.request.transaction.WfsTransactionResult;
import com.tormerel.functions.geoserver.wfs.operations.WfsFeatureOperation;
import com.tormerel.functions.geoserver.wfs.operations.WfsOperationInfo;
import com.tormerel.functions.geoserver.wfs.request.query.WfsFeatureQuery;
import com.tormerel.functions.geoserver.wfs.request.spatial.WfsSpatialQuery;
import com.tormerel.functions.geoserver.wfs.featuretype.WfsFeatureType;
import com.tormerel.functions.impl.editing.model.operation.EditOperation;
import com.tormerel.functions.impl.editing.function.AbstractEditingFunction;
import com.tormerel.functions.impl.editing.editability.EditabilityState;
import com.tormerel.functions.impl.querying.request.QueryRequest;
import com.tormerel.functions.impl.querying.Query;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolyline;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Base class for Capabilities Document Services.
 */
public abstract class WfsCapabilitiesService<C extends OGCConfigElement> extends OgcCapabilitiesService<C, Wfs> implements GisServiceDefinition<Wfs> {

    /***********
     * FIELDS  *
     ***********/

    private ServiceInfo serviceInfo;
    /**
     * Null until initCapabilities runs, and still null afterwards if createFilters returns null, a
     * case logFilters reports as a warning.
     */
    private FilterOperators filters;

    /**
     * Filled once by initCapabilities from createFeatureOperations and read back through
     * getFeatureOperations.
     */
    private List<WfsFeatureOperation> featureOperations;
    /**
     * Each feature type's QName is registered in uniqueQNames while this list is filled, so the
     * two stay in step only while initCapabilities is the sole writer.
     */
    private List<? extends WfsFeatureType<?, C>> featureTypes;
    /**
     * Set by initCapabilities and replaceable later through setOperations.
     */
    private List<WfsOperationInfo> operations;

    /**
     * Starts at NO_TRANSACTION_OPERATION_PRESENT and changes only through setEditability, because
     * initCapabilities never touches it.
     */
    private EditabilityState editability = EditabilityState.NO_TRANSACTION_OPERATION_PRESENT;
    /**
     * Filled by registerQName and holds one XmlQNameWrapper per QName, with duplicates judged by
     * the wrapper's equality.
     */
    private Set<XmlQNameWrapper> uniqueQNames = new HashSet<>();

    /*****************
     * CONSTRUCTORS  *
     ****************/

    /**
     * Creates a new Capabilities Document Service from Capabilities Document information.
     * @param config Capabilities Document information.
     */
    public WfsCapabilitiesService(final ServiceInitRequest<Wfs> config) {
        super(config);
    }

    /********************
     * ABSTRACT methods *
     *******************/

    public abstract OwsServiceDescriptor createOwsDescriptor();
    /**
     * Each factory hook is called once by initCapabilities with the config element, and its result
     * becomes the matching cached field. The logging helpers handle null or empty results.
     */
    protected abstract FilterOperators createFilters(C capabilities);
    protected abstract List<WfsFeatureOperation> createFeatureOperations(C capabilities);
    protected abstract List<? extends WfsFeatureType<?,C>> createFeatureTypes(C capabilities);
    protected abstract List<WfsOperationInfo> createOperations(C capabilities);
    protected abstract ServiceInfo createServiceInfo(C capabilities);
    /**
     * Building requests and edit transactions depends on the concrete protocol variant, so these
     * are left to subclasses.
     */
    public abstract WfsSpatialQuery spatialQuery(final Query<?> query, final IPointColl geometry, final Spatial_Rel_List op);
    public abstract WfsSpatialQuery spatialQueryWithMethod(final Query<?> query, final IPointColl geometry, final Spatial_Rel_List op, final HttpMethod method);
    public abstract WfsFeatureQuery featureQuery(List<? extends WfsFeatureType<?,?>> featureTypes, HttpMethod method, Url_Encoding_List encodings);
    public abstract ECoordRefSystem getCoordRefSystem(final OgcFeatureSource featureSource);
    public abstract WfsTransactionResult editFeatures(final EditOperation<AbstractEditingFunction> insert,
                       final EditOperation<AbstractEditingFunction> update, final EditOperation<AbstractEditingFunction> delete);

    /*************************
     * OVERRIDDEN  methods   *
     ************************/

    @Override
    public <Q extends Query<?>>  Map<Q, DataSet> executeQuery(final QueryRequest<Q> queryRequest) {
        // A new executor is created on every call and given this service so it can reach the
        // service's capabilities. The returned map is keyed by the request's queries.
        final WfsQueryExecutor<Q> qr = new WfsQueryExecutor<>(this, queryRequest);
        return qr.execute();
    }

    @Override
    public final ServiceType getServiceType() {
        return ServiceType.WFS;
    }

    /*****************
     * PUBLIC METHODS *
     ****************/

    /**
     * @return the filters
     */
    public final FilterOperators getFilters() {
        return filters;
    }

    /**
     * @return the operations
     */
    public List<WfsOperationInfo> getOperations() {
        // Operations, feature types and feature operations are all returned through
        // ListCopies.copy rather than as the field itself.
        return ListCopies.copy(this.operations);
    }

    /**
     * sets the operations
     * @param operations the operations
     */
    public void setOperations(final List<WfsOperationInfo> operations) {
        // Replaces the list that initCapabilities built, and stores it through ListCopies.copy
        // like the getter.
        this.operations = ListCopies.copy(operations);
    }

    /*********************************
     * OGCCapabilities Implementation *
     ********************************/

    @Override
    protected void initCapabilities(final Log log) {
        // Each part is logged straight after it is built. Operations come first, then filters,
        // feature operations and feature types, and service info comes last.
        C capabilities = getConfigElement();

        // WFS specific member initialization
        this.operations = createOperations(capabilities);
        // Logs each operation's type and whether its GET and POST URLs are blank.
        logOperations(log, operations);

        this.filters = createFilters(capabilities);
        logFilters(log, filters);

        this.featureOperations = createFeatureOperations(capabilities);
        logFeatureOperations(log, featureOperations);

        // Feature types are read only after operations, filters and feature operations are in
        // place.
        this.featureTypes = createFeatureTypes(capabilities);

        // A null or empty list skips QName registration entirely and logs a warning instead.
        if (CollectionUtils.isNotEmpty(featureTypes)) {
            for (WfsFeatureType<?, C> ft : featureTypes) {
                registerQName(ft);

                // Stays null when the feature type has no bounding box, so the log line prints
                // n/a.
                String envelope = null;
                IPointCollPolyline bBox = ft.getBoundingBox();
                if (bBox != null) {
                    envelope = bBox.getEnvelope().toString();
                }

                log.debug(String.format("CAPABILITY PARSE :: feature type - name: %s", ft.getName()));
                log.debug(String.format("CAPABILITY PARSE :: feature type - native name: %s", ft.getNativeName()));
                log.debug(String.format("CAPABILITY PARSE :: feature type - bounding box: %s", StringUtils.isNotBlank(envelope) ? envelope : "n/a"));
            }
        } else {
            log.debug("CAPABILITY PARSE :: WARN :: no feature types found");
        }

        
        // A null service info is accepted here. The log prints n/a, and getServiceInfo then
        // returns null.
        this.serviceInfo = createServiceInfo(capabilities);
        log.debug(String.format("CAPABILITY PARSE :: service info: %s", (this.serviceInfo != null) ? this.serviceInfo.getSummary() : "n/a"));
    }

    /**
     * @return the featureTypes
     */
    public List<? extends WfsFeatureType<?,C>> getFeatureTypes() {
        return ListCopies.copy(this.featureTypes);
    }

    /**
     * @return the featureOperations
     */
    public List<WfsFeatureOperation> getFeatureOperations() {
        return ListCopies.copy(this.featureOperations);
    }

    /**
     * @return the serviceInfo
     */
    public ServiceInfo getServiceInfo() {
        return this.serviceInfo;
    }

    /**
     * @return the uniqueQNames
     */
    public Set<XmlQNameWrapper> getUniqueQNames() {
        // Returns the field itself rather than a copy, so a caller that adds to the set changes
        // the set this service holds.
        return uniqueQNames;
    }

    /**
     * @return the editability
     */
    public EditabilityState getEditability() {
        return this.editability;
    }

    /**
     * @param editability the editability to set
     */
    public void setEditability(final EditabilityState editability) {
        // Only way editability changes from its initial NO_TRANSACTION_OPERATION_PRESENT.
        this.editability = editability;
    }

    /*************************
     * OWN HELPERS & METHODS *
     ************************/

    /**
     * Registers the QName of the specified Feature Type.
     * @param ft Feature Type.
     */
    private void registerQName(WfsFeatureType<?,C> ft) {

        // Null feature types and types without a QName are skipped, so they never show up in
        // uniqueQNames.
        if (ft == null) {
            return;
        }

        QName qname = ft.getQName();
        if (qname == null) {
            return;
        }
        XmlQNameWrapper qnw = new XmlQNameWrapper(qname);
        if (!this.uniqueQNames.contains(qnw)) {
            this.uniqueQNames.add(qnw);
        }
    }

    private static void logFeatureOperations(final Log log, final List<WfsFeatureOperation> featureOperations) {
        // Writes one debug line per feature operation using its toString, or a single warning when
        // the list is null or empty.
        if (CollectionUtils.isNotEmpty(featureOperations)) {
            for (WfsFeatureOperation featureOperation : featureOperations) {
                log.debug(String.format("CAPABILITY PARSE :: feature operation: %s", featureOperation));
            }
        } else {
            log.debug("CAPABILITY PARSE :: WARN :: no feature operations found");
        }
    }

    private static void logFilters(final Log log, final FilterOperators filters) {
        // Scalar operators are logged before spatial ones, and a null FilterOperators logs a
        // warning instead.
        if (filters != null) {
            for (ScalarOperator scalar : filters.getScalarOperators()) {
                log.debug(String.format("CAPABILITY PARSE :: scalar operator: %s", scalar));
            }

            for (SpatialOperator spatial : filters.getSpatialOperators()) {
                log.debug(String.format("CAPABILITY PARSE :: spatial operator: %s", spatial));
            }
        } else {
            log.debug("CAPABILITY PARSE :: WARN :: no filters found");
        }
    }

    private static void logOperations(final Log log, final List<WfsOperationInfo> operations) {
        if (CollectionUtils.isNotEmpty(operations)) {
            for (WfsOperationInfo operation : operations) {
                log.debug(String.format("CAPABILITY PARSE :: operations - type: %s", operationTypeName(operation)));
                // The value logged is whether the URL is blank, so true means the operation has no
                // URL for that HTTP method.
                log.debug(String.format("CAPABILITY PARSE :: operations - HTTP GET: %s", StringUtils.isBlank(operation.getUrl(HttpMethod.GET))));
                log.debug(String.format("CAPABILITY PARSE :: operations - HTTP POST: %s", StringUtils.isBlank(operation.getUrl(HttpMethod.POST))));
            }
        } else {
            log.debug("CAPABILITY PARSE :: WARN :: no operations found");
        }
    }

    private static String operationTypeName(final WfsOperationInfo operation) {
        // Uses the enum's toString, or "N/A" when the operation has no type, so a missing type
        // still yields a log line.
        return Optional.ofNullable(operation.getType())
                .map(Enum::toString)
                .orElseGet(() -> "N/A");
    }

}
