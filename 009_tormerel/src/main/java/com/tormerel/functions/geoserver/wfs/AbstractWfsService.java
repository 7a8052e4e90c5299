/*
 * Provides the shared base for WFS services: parseCapabilities reads the service's OGC
 * configuration element through five abstract parse hooks, logs each result and caches it in
 * fields that the getters expose. Subclasses supply the parsing and build the GetFeature,
 * DescribeFeatureType and Transaction requests. This class hands batch queries to
 * BatchQueryExecutor and edits to the REST editing store, processor and committer, building each
 * one around this service on every call. Capability fields keep their initial values until
 * parseCapabilities has run, so getters such as getSpatialReference rely on that call coming
 * first. Map rendering, layer trees and raw request handling are not offered and throw.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.EXTERNALAPP_EDITING_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.Orientation_Axis_List;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.connectivity.param.IParameterDescription;
import com.tormerel.core.data.result.QueryResult;
import com.tormerel.core.util.CollectionCopies;
import com.tormerel.core.util.MapImageResult;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.buffer.LogBuffer;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.core.util.xml.QualifiedNameKey;
import com.tormerel.functions.api.map.MapLayerRoot;
import com.tormerel.functions.api.map.MapParameters;
import com.tormerel.functions.api.map.RequestData;
import com.tormerel.functions.api.tile.TileRequest;
import com.tormerel.functions.data.roots.DataRoot;
import com.tormerel.functions.geoserver.FeatureService;
import com.tormerel.functions.geoserver.RendererService;
import com.tormerel.functions.geoserver.RequestHandler;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.editing.RestEditCommitter;
import com.tormerel.functions.geoserver.agsrest.editing.RestEditProcessor;
import com.tormerel.functions.geoserver.agsrest.editing.RestEditStore;
import com.tormerel.functions.geoserver.definition.ServiceDefinition;
import com.tormerel.functions.geoserver.ogc.AbstractOgcService;
import com.tormerel.functions.geoserver.ogc.AxisOrders;
import com.tormerel.functions.geoserver.ogc.FilterCapabilities;
import com.tormerel.functions.geoserver.ogc.OgcServiceType;
import com.tormerel.functions.geoserver.ogc.OgcSpatialReference;
import com.tormerel.functions.geoserver.ogc.ScalarOperator;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.ServiceRequestContext;
import com.tormerel.functions.geoserver.ogc.SpatialOperator;
import com.tormerel.functions.geoserver.ogc.config.OGCConfigElement;
import com.tormerel.functions.geoserver.ows.OwsServiceDetails;
import com.tormerel.functions.geoserver.query.QueryableService;
import com.tormerel.functions.geoserver.tree.LayerNode;
import com.tormerel.functions.geoserver.wfs.capabilities.FeatureOperation;
import com.tormerel.functions.geoserver.wfs.capabilities.OperationMetadata;
import com.tormerel.functions.geoserver.wfs.featuretype.FeatureType;
import com.tormerel.functions.geoserver.wfs.query.BatchQueryExecutor;
import com.tormerel.functions.geoserver.wfs.request.WfsParameters;
import com.tormerel.functions.geoserver.wfs.request.describe.DescribeFeatureTypeRequest;
import com.tormerel.functions.geoserver.wfs.request.query.GetFeatureRequest;
import com.tormerel.functions.geoserver.wfs.request.transaction.TransactionRequest;
import com.tormerel.functions.impl.editing.bean.EditBean;
import com.tormerel.functions.impl.editing.data.context.EditingContext;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.model.EditOutcome;
import com.tormerel.functions.impl.editing.model.EditResult;
import com.tormerel.functions.impl.editing.model.batch.BeanBatch;
import com.tormerel.functions.impl.external.ExternalAppHelper;
import com.tormerel.functions.impl.querying.FeatureQuery;
import com.tormerel.functions.impl.querying.batch.QueryBatch;
import com.tormerel.functions.impl.resources.FolderCache;
import com.tormerel.functions.impl.resources.ResourceService;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * C is the configuration element type each parse hook receives; parseCapabilities casts
 * getConfigElement() to C unchecked, so a subclass must only be built over a matching element
 * type.
 */
public abstract class AbstractWfsService<C extends OGCConfigElement> extends AbstractOgcService<C, ServiceDefinition.Settings.Entry> implements FeatureService<ServiceDefinition.Settings.Entry>, QueryableService<ServiceDefinition.Settings.Entry> {
	
	/**
	 * Set by parseCapabilities from parseServiceInfo; it is null before that call, or when the
	 * hook returns null, which the log line then prints as n/a.
	 */
	private ServiceInfo serviceInfo;

	private FilterCapabilities filterCapabilities;

	private List<FeatureOperation> featureOperations;

	/**
	 * Feature types from the last parse; getSpatialReference takes the default spatial reference
	 * of the first entry.
	 */
	private List<? extends FeatureType<?, C>> featureTypes;

	private List<OperationMetadata> operationsMetadata;

	/**
	 * Starts as NO_TRANSACTION_OPERATION_PRESENT and changes only through setEditability; nothing
	 * in this class derives it from the parsed capabilities.
	 */
	private Editability editability = Editability.NO_TRANSACTION_OPERATION_PRESENT;

	/**
	 * Qualified names of parsed feature types; parseCapabilities adds to this set without clearing
	 * it, so a second parse keeps the names from the first, and getFeatureTypeNames returns this
	 * same set rather than a copy.
	 */
	private Set<QualifiedNameKey> featureTypeNames = new HashSet<>();

	public AbstractWfsService(ServiceRequestContext<ServiceDefinition.Settings.Entry> serviceRequestContext) {
		super(serviceRequestContext);
	}

	public abstract OwsServiceDetails getServiceDetails();

	protected abstract FilterCapabilities parseFilterCapabilities(C config);

	protected abstract List<FeatureOperation> parseFeatureOperations(C config);

	protected abstract List<? extends FeatureType<?, C>> parseFeatureTypes(C config);

	protected abstract List<OperationMetadata> parseOperationsMetadata(C config);

	protected abstract ServiceInfo parseServiceInfo(C config);

	/**
	 * Overload without an HTTP method, so the subclass decides which method the request uses.
	 */
	public abstract GetFeatureRequest createGetFeatureRequest(FeatureQuery<?> feature, IPointColl roundedBBOX, Spatial_Rel_List relationType);

	public abstract GetFeatureRequest createGetFeatureRequest(FeatureQuery<?> feature, IPointColl roundedBBOX, Spatial_Rel_List relationType, HttpMethod httpMethod);

	public abstract DescribeFeatureTypeRequest createDescribeFeatureTypeRequest(List<? extends FeatureType<?, ?>> filters, HttpMethod httpMethod, Url_Encoding_List urlEncoding);

	/**
	 * The configured axis order takes precedence; otherwise the order reported
	 * by the SRS is used, falling back to the EPSG default.
	 */
	public ECoordRefSystem getAxisOrientation(OgcSpatialReference supportedSRSs) {
		// The service definition's configuration must be a WFS_SERVICE_Config or this cast throws
		// ClassCastException; any axis setting other than XY or YX, null included, falls through
		// to the SRS.
		final Orientation_Axis_List axisSetting = ((WFS_SERVICE_Config) this.getRequestContext().getServiceDefinition().getConfiguration()).getOrientation_Axis();
		if(axisSetting == Orientation_Axis_List.XY) {
			return ECoordRefSystem.XY;
		} else if(axisSetting == Orientation_Axis_List.YX) {
			return ECoordRefSystem.YX;
		}

		final ECoordRefSystem wfsOrientationAxis = supportedSRSs.getCoordRefSystem();
		if(wfsOrientationAxis != null) {
			return wfsOrientationAxis;
		} else {
			return AxisOrders.toCoordRefSystem(EpsgUtil.getAxisOrder((supportedSRSs.getEPSGCode())));
		}
	}

	public abstract TransactionRequest createTransactionRequest(
			final BeanBatch<EditBean> addBeans,
			final BeanBatch<EditBean> editedBeans,
			final BeanBatch<EditBean> deletedBeans
	);

	@SuppressWarnings("unchecked")
	@Override
	public <Q extends FeatureQuery<?>> Map<Q, QueryResult> executeQueries(QueryBatch<Q> query) {
		// A new executor holding this service and the batch is built on every call, and its map of
		// queries to results is returned as is.
		return new BatchQueryExecutor<>(this, query).execute();
	}

	@Override
	public final OgcServiceType getServiceType() {
		return OgcServiceType.WFS;
	}

	public final FilterCapabilities getFilterCapabilities() {
		return filterCapabilities;
	}
	
	public List<OperationMetadata> getOperationsMetadata() {
		return CollectionCopies.copyOf(operationsMetadata);
	}
	
	public void setOperationsMetadata(List<OperationMetadata> operations) {		
		operationsMetadata = CollectionCopies.copyOf(operations);		
	}

	@Override
	protected void parseCapabilities(final LogBuffer logger) {
		final OGCConfigElement settings = getConfigElement();
		// Each hook receives the same configuration element and its result is logged right after,
		// so the debug log lists operations metadata, filter capabilities, feature operations,
		// feature types and service info in that order.
		this.operationsMetadata = parseOperationsMetadata((C) settings);
		logOperationsMetadata(logger, operationsMetadata);

		filterCapabilities = parseFilterCapabilities((C) settings);
		logFilterCapabilities(logger, filterCapabilities);
		
		featureOperations = parseFeatureOperations((C) settings);
		logFeatureOperations(logger, featureOperations);

		featureTypes = parseFeatureTypes((C) settings);
		// A null or empty list only logs a warning; featureTypes keeps that value, so later
		// getters see it.
		if (CollectionUtils.isNotEmpty(featureTypes)) {
			for (final FeatureType<?, C> filter : featureTypes) {
				// Names are collected once per listed type; registerFeatureTypeName skips types
				// that have no qualified name.
				registerFeatureTypeName(filter);
				// The bounding box text is the extent's envelope as a string; it stays null when
				// the type has no extent and is then logged as n/a.
				String bbox = null;
				final IPointCollPolyline extent = filter.getExtent();
				if (extent != null) {
					bbox = extent.getEnvelope().toString();
				}
				logger.debug(String.format("CAPABILITY PARSE :: feature type - name: %s", filter.getName()));
				logger.debug(String.format("CAPABILITY PARSE :: feature type - native name: %s", filter.getNativeName()));
				logger.debug(String.format("CAPABILITY PARSE :: feature type - bounding box: %s", StringUtils.isNotBlank(bbox) ? bbox : "n/a"));
			}
		} else {
			logger.debug("CAPABILITY PARSE :: WARN :: no feature types found");
		}
		
		serviceInfo = parseServiceInfo((C) settings);
		logger.debug(String.format("CAPABILITY PARSE :: service info: %s", serviceInfo != null ? serviceInfo.getSummary() : "n/a"));			
	}

	public List<? extends FeatureType<?, C>> getFeatureTypes() {
		return CollectionCopies.copyOf(featureTypes);
	}

	public List<FeatureOperation> getFeatureOperations() {
		return CollectionCopies.copyOf(featureOperations);
	}
	
	public ServiceInfo getServiceInfo() {
		return serviceInfo;
	}

	public Set<QualifiedNameKey> getFeatureTypeNames() {
		return featureTypeNames;
	}

	public Editability getEditability() {
		return editability;
	}

	public void setEditability(Editability editability) {
		this.editability = editability;
	}

	/**
	 * Wraps the type's qualified name in a QualifiedNameKey and adds it; a null type or a null
	 * name is ignored, and a key already in the set is not added again.
	 */
	private void registerFeatureTypeName(final FeatureType<?, C> type) {
		if (type == null) {
			return;
		}
		final QName name = type.getQualifiedName();
		if (name == null) {
			return;
		}
		final QualifiedNameKey element = new QualifiedNameKey(name);
		if (!featureTypeNames.contains(element)) {
			featureTypeNames.add(element);
		}
	}

	private static void logFeatureOperations(final LogBuffer logger,
			final List<FeatureOperation> operations) {
		// A null or empty list logs one warning line instead of any entries.
		if (CollectionUtils.isNotEmpty(operations)) {
			for (final FeatureOperation operation : operations) {
				logger.debug(String.format("CAPABILITY PARSE :: feature operation: %s", operation));
			}
		} else {
			logger.debug("CAPABILITY PARSE :: WARN :: no feature operations found");
		}
	}

	private static void logFilterCapabilities(final LogBuffer logger, final FilterCapabilities filters) {
		// Only a null filter capabilities object triggers the warning; a non-null one with empty
		// operator lists logs nothing.
		if (filters != null) {
			for (final ScalarOperator scalarOp : filters.getScalarOperators()) {
				logger.debug(String.format("CAPABILITY PARSE :: scalar operator: %s", scalarOp));
			}
			for (final SpatialOperator spatialOp : filters.getSpatialOperators()) {
				logger.debug(String.format("CAPABILITY PARSE :: spatial operator: %s", spatialOp));
			}
		} else {
			logger.debug("CAPABILITY PARSE :: WARN :: no filters found");
		}
	}

	private static void logOperationsMetadata(final LogBuffer logger, final List<OperationMetadata> operationsMetadata) {
		if (CollectionUtils.isNotEmpty(operationsMetadata)) {
			for (final OperationMetadata opMetadata : operationsMetadata) {
				logger.debug(String.format("CAPABILITY PARSE :: operations - type: %s", getOperationType(opMetadata)));
				// The logged flag is the result of isBlank on that method's URL, so true means the
				// operation has no GET URL and false means it has one; the POST line works the
				// same way.
				logger.debug(String.format("CAPABILITY PARSE :: operations - HTTP GET: %s", Boolean.valueOf(StringUtils.isBlank(opMetadata.getUrl(HttpMethod.GET)))));
				logger.debug(String.format("CAPABILITY PARSE :: operations - HTTP POST: %s", Boolean.valueOf(StringUtils.isBlank(opMetadata.getUrl(HttpMethod.POST)))));
			}
		} else {
			logger.debug("CAPABILITY PARSE :: WARN :: no operations found");
		}
	}

	private static String getOperationType(final OperationMetadata operationsMetadata) {
		// An operation with no type is shown as N/A; otherwise the enum constant's toString is
		// used.
		return Optional.ofNullable(operationsMetadata.getType()).map(Enum::toString).orElseGet(() -> "N/A");
	}

	@Override
	public IParameterDescription<?> getSrsParameter() {
		return WfsParameters.SRS;
	}

	@Override
	public List<LayerNode<?>> buildLayerTree(ResourceService resourceService, FolderCache parentFolderCache, List<MapLayerRoot> roots, ServiceLayer<ServiceDefinition.Settings.Entry> rootRedrawRequest, List<DataRoot> allRoots, LogBuffer logger) {
		// WFS services build no layer tree; this throws the exception that UncheckedException.ns()
		// creates, as do handle, renderTile and createLayer.
		throw UncheckedException.ns();
	}

	@Override
	public RequestHandler.Response handle(RequestData requestData) {
		throw UncheckedException.ns();
	}

	@Override
	public MapImageResult renderTile(MapParameters mapParameters, ServiceLayer<ServiceDefinition.Settings.Entry> parent, TileRequest tileRequest,
			EImageFormat tileImageFormat) {
		throw UncheckedException.ns();
	}

	@Override
	public Optional<EnvelopeSyn> getFullExtent() {
		// WFS services report no full or initial extent, so callers get an empty Optional from
		// both methods.
		return Optional.empty();
	}

	@Override
	public Optional<EnvelopeSyn> getInitialExtent() {
		return Optional.empty();
	}

	@Override
	public ServiceLayer<ServiceDefinition.Settings.Entry> createLayer(RendererService<ServiceDefinition.Settings.Entry> rendererService) {
		throw UncheckedException.ns();
	}

	@Override
	public ILengthUnit getLengthUnit() {
		return null;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		// With at least one parsed feature type, the first one's default spatial reference is
		// returned; with an empty list the result is a new OgcSpatialReference built from null.
		if (!getFeatureTypes().isEmpty()) {
			return getFeatureTypes().get(0).getDefaultSpatialReference();
		}
		return new OgcSpatialReference(null);
	}

	@Override
	public void storeEdits(List<EditBean> edits) {
		// A fresh RestEditStore bound to this service stores the edits; no store instance is kept
		// between calls.
		final RestEditStore<EditBean> rsEditing = new RestEditStore<>(this);
		rsEditing.store(edits);
    }
    
	@Override
	public java.util.List<EditResult> processAdds(BeanBatch<EditBean> geometries, EditingContext context) {
		// Adds and edits each go through a new RestEditProcessor bound to this service, and the
		// processor's result list is returned unchanged.
		final RestEditProcessor<EditBean> rsEditing = new RestEditProcessor<>(this);
		return rsEditing.processAdds(geometries, context);
	}

	@Override
	public List<EditResult> processEdits(BeanBatch<EditBean> geometries, EditingContext context) {
		final RestEditProcessor<EditBean> rsEditing = new RestEditProcessor<>(this);
		return rsEditing.processEdits(geometries, context);
  }

	@Override
	public List<EditResult> processDeletes(BeanBatch<EditBean> geometries, EditingContext context) {
		throw UncheckedException.ni("Not implemented yet!");
  }

	@Override
	public List<EditResult> processReshapes(BeanBatch<EditBean> geometries, EditingContext context) {
		throw UncheckedException.ni("Not implemented yet!");
	}

	@Override
	public EditOutcome commitEdits(final BeanBatch<EditBean> add, final BeanBatch<EditBean> edit, final BeanBatch<EditBean> delete, final ExternalAppHelper<EXTERNALAPP_EDITING_Config, INPUTFIELD_Config> editingHelper, final boolean skipDatabaseRevert) {
		// A new RestEditCommitter bound to this service commits the add, edit and delete batches
		// together in one call.
		final RestEditCommitter<EditBean> editingContext = new RestEditCommitter<>(this);
		return editingContext.commit(add, edit, delete, editingHelper, false);
	}

}
