/*
 * Holds the parsed capabilities of one WFS endpoint and runs spatial feature queries against it.
 * Subclasses supply version-specific parsing and request building. parseCapabilities calls their
 * parse methods in a fixed order and stores the results, so the getters return null until it has
 * run. Feature types use requestXsd and requestFeatureType, which both go through
 * createQueryRequest, while queryFeatures builds GetFeature requests and hands the DOM response to
 * WfsResultParser. The static create method resolves an instance for a service source and falls
 * back to UnsupportedWfsService when resolving fails or returns nothing.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.DataIterators;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.core.util.xml.NamespaceKey;
import com.tormerel.functions.geoserver.entity.ListedServiceType;
import com.tormerel.functions.geoserver.layer.FilterOperator;
import com.tormerel.functions.geoserver.layer.FilterOperators;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ScalarOperator;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.ows.BooleanCapability;
import com.tormerel.functions.geoserver.wfs.request.DescribeFeatureTypeRequest;
import com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.geoserver.wfs.unsupported.UnsupportedWfsService;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @param <C>
 *        Service capabilities descriptor
 */
public abstract class WfsCapabilities<C extends Result> extends OgcService<C, ListedServiceType> {
	private IdHolder serviceInfo;
	private FilterOperators filters;
	private List<WfsFeatureOperation> featureOperations;
	private List<? extends WfsFeatureType<?, C>> featureTypes;
	private List<WfsOperations> operations;
	/**
	 * Holds namespace keys for every parsed feature type's qualified name. registerName fills it
	 * during step 4 of parseCapabilities, and nothing here removes entries.
	 */
	private Set<NamespaceKey> registeredNames = new HashSet<>();

	public WfsCapabilities(ServiceConnection<ListedServiceType> source) {
		super(source);
	}

	protected abstract BooleanCapability getOwsServiceType();

	protected abstract FilterOperators parseFilters(C descriptor);

	protected abstract List<WfsFeatureOperation> parseFeatureOperations(C descriptor);

	protected abstract List<? extends WfsFeatureType<?, C>> parseFeatureTypes(C descriptor);

	protected abstract List<WfsOperations> parseOperations(C descriptor);

	protected abstract IdHolder parseServiceInfo(C descriptor);

	/**
	 * Builds the GET variant, which queryFeatures tries first; createSpatialRequestForMethod is
	 * asked for POST only when the GET response reports an error.
	 */
	protected abstract GetFeatureRequest createSpatialRequest(AbstractQueryFunction<?> queryFunction, IPointColl coll,
									  Spatial_Rel_List spatialRel);

	protected abstract GetFeatureRequest createSpatialRequestForMethod(AbstractQueryFunction<?> queryFunction,
									   IPointColl coll, Spatial_Rel_List spatialRel,
									   RequestMethod usableMethod);

	protected abstract DescribeFeatureTypeRequest createQueryRequest(WfsFeatureType<?, ?>[] featureTypes);

	public abstract ECoordRefSystem findCoordRefSystem(int iD);

	@Override
	public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryFeatures(SpatialQuery<Q> query) {
		IPointColl coll = query.getSelectionGeometry();
		List<Q> queriesDescription = query.getQueryDescriptions();
		Spatial_Rel_List spatialRel = query.getSpatialRel();
		Map<Q, Cursor> results = new HashMap<>();
		for (Q queryFunction : queriesDescription) {
		Condition whereClause = queryFunction.getCondition();
		WfsResultParser resultParser = null;
		// A request is skipped only when the where clause evaluates to the constant FALSE and
		// there is no selection geometry. For example, such a condition with a null geometry
		// yields an empty cursor without contacting the service.
		if (whereClause == null || whereClause.evaluateConstant() != Boolean.FALSE || coll != null) {
			// Try GET first
			GetFeatureRequest requestGet = createSpatialRequest(queryFunction, coll, spatialRel);
			AUrlResponse existingResponse = requestGet.fetchResponse(AUrlResponse.RESPONSE_TYPE.DOM);
			if (!hasRequestError(existingResponse)) {
				resultParser = new WfsResultParser(this, (DomResponse) existingResponse, queryFunction);
			} else {
				GetFeatureRequest requestPost = createSpatialRequestForMethod(queryFunction, coll, spatialRel,
											      RequestMethod.POST);
				existingResponse = requestPost.fetchResponse(AUrlResponse.RESPONSE_TYPE.DOM);
				if (!hasRequestError(existingResponse)) {
					resultParser = new WfsResultParser(this, (DomResponse) existingResponse, queryFunction);
				}
			}
		}
		Cursor queryResponse = null;
		if (resultParser != null) {
			queryResponse = resultParser.parse();
		}
		// Covers a skipped request, a failed request and a parser that returns null.
		if (queryResponse == null) {
			queryResponse = DataIterators.empty();
		}
		results.put(queryFunction, queryResponse);
		}
		return results;
	}

	@Override
	public final ServiceType getType() {
		return ServiceType.WFS;
	}

	@Override
	public final FilterOperators getFilterOperators() {
		return filters;
	}

	@Override
	public List<WfsOperations> getOperations() {
		return operations;
	}

	@Override
	protected void parseCapabilities(TimedAction tabify) {
		C capabilities = this.getDescriptor();
		// 1. operations
		this.operations = this.parseOperations(capabilities);
		if (CollectionUtils.isNotEmpty(this.operations)) {
			for (WfsOperations service : this.operations) {
				tabify.recordNested(String.format("CAPABILITY PARSE :: operations - type: %s",
												  service.getServiceInfo().toString()));
				tabify.recordNested(String.format("CAPABILITY PARSE :: operations - HTTP GET: %s",
												  StringUtils.isBlank(service.getValueFor(RequestMethod.GET))));
				tabify.recordNested(String.format("CAPABILITY PARSE :: operations - HTTP POST: %s",
												  StringUtils.isBlank(service.getValueFor(RequestMethod.POST))));
			}
		} else
			tabify.recordNested("CAPABILITY PARSE :: WARN :: no operations found");
		// 2. filters
		this.filters = this.parseFilters(capabilities);
		if (filters != null) {
			for (ScalarOperator operator : filters.getScalarOperators()) {
				tabify.recordNested(String.format("CAPABILITY PARSE :: scalar operator: %s",
												  operator));
			}
			for (FilterOperator operator : filters.getSpatialOperators()) {
				tabify.recordNested(String.format("CAPABILITY PARSE :: spatial operator: %s",
												  operator));
			}
		} else
			tabify.recordNested("CAPABILITY PARSE :: WARN :: no filters found");
		// 3. features operations
		this.featureOperations = this.parseFeatureOperations(capabilities);
		if (CollectionUtils.isNotEmpty(this.featureOperations)) {
			for (WfsFeatureOperation operator : this.featureOperations) {
				tabify.recordNested(String.format("CAPABILITY PARSE :: feature operation: %s", operator));
			}
		} else
			tabify.recordNested("CAPABILITY PARSE :: WARN :: no feature operations found");
		// 4. feature types
		this.featureTypes = this.parseFeatureTypes(capabilities);
		if (CollectionUtils.isNotEmpty(this.featureTypes)) {
			for (WfsFeatureType<?, C> featureType : this.featureTypes) {
				this.registerName(featureType);
				String bbox = null;
				IPointCollPolyline inputBoundingPolyline = featureType.getBoundingPolyline();
				if (inputBoundingPolyline != null) {
					bbox = inputBoundingPolyline.getEnvelope().toString();
				}
				tabify.recordNested(String.format("CAPABILITY PARSE :: feature type - name: %s",
												  featureType.getName()));
				tabify.recordNested(String.format("CAPABILITY PARSE :: feature type - native name: %s",
												  featureType.getNativeName()));
				tabify.recordNested(String.format("CAPABILITY PARSE :: feature type - bounding box: %s",
												  StringUtils.isNotBlank(bbox) ? bbox : "n/a"));
			}
		} else
			tabify.recordNested("CAPABILITY PARSE :: WARN :: no feature types found");
		// 5. service info
		this.serviceInfo = this.parseServiceInfo(capabilities);
		tabify.recordNested(String.format("CAPABILITY PARSE :: service info: %s",
										  serviceInfo != null ? this.serviceInfo.getValue() : "n/a"));
	}

	public final List<? extends WfsFeatureType<?, C>> getFeatureTypes() {
		return featureTypes;
	}

	public List<WfsFeatureOperation> getFeatureOperations() {
		return featureOperations;
	}

	public IdHolder getServiceInfo() {
		return serviceInfo;
	}

	public Set<NamespaceKey> getRegisteredNames() {
		return registeredNames;
	}

	/**
	 * Fetches a XML response (DOM) from the attached WFS for all feature-types sharing the specified namespace
	 * or having no namespace at all.
	 * 
	 * @param namespaceKey
	 *        Namespace identifying the responding feature-types.
	 * @return A XML document instance linked to the response body.
	 */
	public AUrlResponse requestFeatureType(NamespaceKey namespaceKey) {
		// For key urn:a, a type with namespace urn:a or with a blank namespace is kept, while one
		// with urn:b is dropped. A null or blank key keeps only types without a namespace, because
		// matchesNamespace then returns false.
		List<WfsFeatureType<?, C>> filteredTypes = new ArrayList<>();
		for (WfsFeatureType<?, C> type : this.getFeatureTypes()) {
			if (type.matchesNamespace(namespaceKey) || !type.hasNamespace()) {
				filteredTypes.add(type);
			}
		}
		@SuppressWarnings({ "unchecked", "rawtypes" })
		WfsFeatureType<?, ?>[] typeFuncs = new WfsFeatureType[filteredTypes.size()];
		int index = 0;
		for (WfsFeatureType<?, C> type : filteredTypes) {
			typeFuncs[index++] = type;
		}
		return sendRequest(typeFuncs, AUrlResponse.RESPONSE_TYPE.DOM);
	}

	/**
	 * Fetches a XSD response from the attached WFS for the specified feature type.
	 * 
	 * @param featureType
	 *        The feature type to describe.
	 * @return A XML document instance linked to the response body.
	 */
	AUrlResponse requestXsd(WfsFeatureType<?, ?> featureType) {
		// Wraps the single type in a one-element array, so this and requestFeatureType share the
		// same DescribeFeatureType path.
		return sendRequest(new WfsFeatureType[] { featureType }, AUrlResponse.RESPONSE_TYPE.XSD);
	}

	/**
	 * Builds a connection for the source and negotiates the service for it. The caller gets either
	 * the resolved service or the registered UnsupportedWfsService fallback.
	 */
	public static WfsCapabilities<?> create(WfsServiceBase source) {
		ServiceConnection<ListedServiceType> servicePlugin = new ServiceConnection<>(source);
		WfsCapabilities<?> server = null;
		synchronized (servicePlugin) {
			server = negotiateVersion(servicePlugin);
		}
		// Runs after negotiation, outside the synchronized block; its boolean result is ignored.
		servicePlugin.isSessionValid();
		return server;
	}

	/**
	 * Any UncheckedException from resolving is logged and kept so the fallback can carry it. When
	 * resolving simply returns null, the fallback is built with a null exception. The fallback is
	 * registered with the connection's service holder before it is returned.
	 */
	private static WfsCapabilities<?> negotiateVersion(ServiceConnection<ListedServiceType> servicePlugin) {
		UncheckedException exception = null;
		try {
			if (servicePlugin.resolveService() != null)
				return (WfsCapabilities<?>) servicePlugin.resolveService();
		} catch (UncheckedException exc) {
			ThrowableUtil.create("Failed to negotiate a version for " + servicePlugin.toString(), exc).log();
			exception = exc;
		}
		UnsupportedWfsService fallbackServer = new UnsupportedWfsService(servicePlugin, exception);
		servicePlugin.getServiceHolder().register(fallbackServer);
		return fallbackServer;
	}

	/**
	 * Shared by requestFeatureType and requestXsd; the response type decides whether a DOM or an
	 * XSD response is produced.
	 */
	private AUrlResponse sendRequest(WfsFeatureType<?, ?>[] featureType, AUrlResponse.RESPONSE_TYPE responseType) {
		return createQueryRequest(featureType).fetchResponse(responseType);
	}

	/**
	 * Types without a qualified name are skipped. Duplicates collapse because registeredNames is a
	 * set of NamespaceKey values.
	 */
	private void registerName(WfsFeatureType<?, C> type) {
		if (type == null) {
			return;
		}
		QName qualifiedName = type.getQualifiedName();
		if (qualifiedName == null) {
			return;
		}
		NamespaceKey referencing = new NamespaceKey(qualifiedName);
		if (!this.registeredNames.contains(referencing)) {
			this.registeredNames.add(referencing);
		}
	}
}
