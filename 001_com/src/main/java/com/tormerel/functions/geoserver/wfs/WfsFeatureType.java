/*
 * Represents one feature type offered by a WFS and exposes it as a queryable geometry layer. The
 * qualified name is built once on demand and drives the native name, namespace matching and the
 * DescribeFeatureType lookup. getColumns loads the columns lazily from the XSD the owning
 * WfsCapabilities returns for this type. It turns each schema element into a plain or geometry
 * property and picks a shape column along the way. Queries are not run here: select delegates to
 * the owning service, and the possible-value lookup reads the loaded properties.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.NAMESPACE_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.xml.NamespaceKey;
import com.tormerel.core.util.xml.SchemaElement;
import com.tormerel.core.util.xml.SchemaResponse;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.gml.GmlGeometryType;
import com.tormerel.functions.geoserver.entity.ListedServiceType;
import com.tormerel.functions.geoserver.layer.AbstractResource;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.querying.descriptions.GeometryQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * @param <T>
 *        Descriptor of this feature type
 * @param <C>
 *        Capabilities descriptor of the owning service
 */
public abstract class WfsFeatureType<T extends Result, C extends Result> extends AbstractResource<T, ListedServiceType>
												implements GeometryLayer {
	/**
	 * Caches the result of buildQName; a null result is rebuilt on every call.
	 */
	private QName qualifiedName;
	private List<WfsProperty> properties;
	/**
	 * Shape column: the first geometry property that is neither a GML location nor a bound. It is
	 * set only while columns load and only when shouldLoadItems is true, so canVisualize and isMap
	 * stay false until then.
	 */
	private WfsGeometryProperty localisationProperty;
	/**
	 * Holds the error from a failed column load. A non-recoverable one is rethrown by every later
	 * getColumns call; a recoverable one is cleared so the load is retried.
	 */
	private UncheckedException initError;

	public WfsFeatureType(T descriptor, WfsCapabilities<C> owningService) {
		super(descriptor, owningService);
	}

	/**
	 * Each feature type of a WFS is identified by a qualified name (QName) which is of the form
	 * {namespace prefix}:{feature type name}.
	 * 
	 * @return A qualified WFS name.
	 */
	protected abstract QName buildQName();

	@Override
	protected final String computeNativeName() {
		return getQualifiedName().toString();
	}

	/**
	 * A qualified WFS feature name.
	 * 
	 * @return A qualified WFS feature name.
	 */
	public final QName getQualifiedName() {
		if (qualifiedName == null) {
			qualifiedName = buildQName();
		}
		return qualifiedName;
	}

	/**
	 * Whether this feature type has a namespace URI identical to the specified namespace key.
	 * 
	 * @param namespaceKey
	 *        A namespace wrapper instance.
	 * @return <code>true</code> if this feature type has a namespace URI and it equals the namespace URI of the
	 * specified namespace key, <code>false<code> otherwise.
	 */
	public final boolean matchesNamespace(NamespaceKey namespaceKey) {
		if (namespaceKey == null || StringUtils.isBlank(namespaceKey.getNamespaceUri())) {
			return false;
		}
		// Compares the full namespace URI, not the prefix, so two types with different prefixes
		// but the same URI both match.
		return namespaceKey.getNamespaceUri().equals(getQualifiedName().getNamespaceURI());
	}

	/**
	 * Whether this feature type has a namespace URI.
	 * 
	 * @return <code>true</code> if this feature type has a namespace URI, <code>false<code> otherwise.
	 */
	public final boolean hasNamespace() {
		QName qName = getQualifiedName();
		return qName != null && StringUtils.isNotBlank(qName.getNamespaceURI());
	}

	/**
	 * The service which this feature type belongs to.
	 * 
	 * @return The owning WFS.
	 */
	public final WfsCapabilities<C> getWfsCapabilities() {
		return (WfsCapabilities<C>) super.getRegistry();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Cursor select(AbstractQueryFunction<?> queryFunction) {
		// Wraps the single query in a one-element list. queryFeatures returns one entry per query,
		// so the map's first value is this query's cursor, empty if the service gave no result.
		List<AbstractQueryFunction<?>> queryFunctions = new ArrayList<>(1);
		queryFunctions.add(queryFunction);
		return getWfsCapabilities().queryFeatures(GeometryQuery.ofList(queryFunctions))
								   .values()
								   .iterator()
								   .next();
	}

	@Override
	public ValueList getPossibleValues(DataColumn column, ResultDescription request, Filter2 filter) {
		Object[] derivedValues;
		// A non-empty filter is used only when restricting its condition to this column leaves it
		// unchanged. Otherwise, for example when it also tests another field, the list is empty.
		if (!filter.isEmpty() && !filter.equals(filter.getCondition().restrictToField(column)))
			derivedValues = new String[0];
		else {
			WfsProperty property = findColumn(column.getIdentifier());
			// findColumn returns null for an unknown identifier, which gives no values.
			if (property == null || ArrayUtils.isEmpty(derivedValues = property.getValues()))
				derivedValues = new String[0];
			else {
				// The values are expected to be strings, yet each is still converted with
				// String.valueOf before the list is built.
				assert property.getGenericType() == EGenericType.STRING : "feature property " + property.toString()
												   + " is of type " + property.getGenericType();
				String[] stringValues = new String[derivedValues.length];
				int index = 0;
				for (Object object : derivedValues) {
					stringValues[index++] = String.valueOf(object);
				}
				// The list is sorted by the request's first sort, and with an empty filter it is
				// returned as is.
				final ValueList list = ValueList.forValues(column,
														   stringValues,
														   request.getFirstSort());
				if (filter.isEmpty())
					return list;

				// Each row of the sorted list is tested against the filter's condition, so the
				// filtered result keeps the same sort order.
				List<String> filteredValues = new ArrayList<>();
				list.reset();
				while (list.next2()) {
					DataRow row = list.getCurrent();
					if (filter.getCondition().evaluate(row)) {
						filteredValues.add((String) row.getValue(column));
					}
				}
				return ValueList.forValues(column,
										   filteredValues.toArray(new String[filteredValues.size()]),
										   request.getFirstSort());
			}
		}
		return ValueList.forValues(column,
								   (String[]) derivedValues,
								   request.getFirstSort());
	}

	@Override
	public boolean isMap() {
		return canVisualize();
	}

	@Override
	public boolean canVisualize() {
		return localisationProperty != null;
	}

	@Override
	public SqlDialect getSqlSyntax() {
		return SqlDialect.OGC;
	}

	@Override
	public String getNativeIdentifier() {
		return this.getNativeName();
	}

	public boolean isAvailable() {
		// A feature type that never failed to load, or failed recoverably, counts as available.
		return initError == null || initError.isRecoverable();
	}

	/**
	 * A list of column definitions contained in this feature type.
	 * 
	 * @return A list of column definitions contained in this feature type.
	 */
	@Override
	public List<WfsProperty> getColumns() {
		// A recoverable earlier failure is forgotten here so the load below runs again.
		if (initError != null) {
			if (!initError.isRecoverable()) {
				throw initError;
			}
			initError = null;
		}
		// Properties are loaded once; later calls return the same list.
		if (properties != null) {
			return properties;
		}
		try {
			try (TimedAction action = new TimedAction(
									 String.format(
												   "OGC WFS FeatureType :: %s",
												   this.getNativeName()),
									 Logs.UTIL)) {
				// collect native data
				if (this.shouldLoadItems()) {
					// Coordinate systems and bounding box are logged only when items are loaded;
					// the same flag gates shape-column selection below.
					action.record("Coordinate reference system(s): " + this.getItems().toString());
					action.record("Bounding box: "
								  + getBoundingPolyline().toCoordString(ECoordStringParams.WFS,
																	   CoordFormat.full()));
				}
				SchemaResponse schemaResponse = (SchemaResponse) this.getWfsCapabilities().requestXsd(this);
				action.record(String.format(
											"Query service '%s' for children with qName '%s'",
											this.getWfsCapabilities().getIdentifier(),
											this.getQualifiedName()));
				List<SchemaElement> schemaChildren;
				try {
					QName name = null;
					// An unqualified name takes its namespace from the project's feature-type
					// configuration for this service; if none matches, the bare qualified name is
					// used. For example, local name roads on a service configured with prefix app
					// and its URI becomes app:roads in that URI.
					if (StringUtils.isBlank(this.getQualifiedName().getNamespaceURI())) {
						name = this.qualifyLocalName(this.getQualifiedName().getLocalPart());
					}
					if (name == null)
						name = this.getQualifiedName();
					schemaChildren = schemaResponse.collectElements(name);
				} catch (Exception exc) {
					throw ThrowableUtil.create(exc);
				}
				// No matching schema elements means the service does not describe this type. The
				// error is stored before being thrown so later calls see it, and the outer catch
				// passes it through ThrowableUtil.create.
				if (CollectionUtils.isEmpty(schemaChildren)) {
					action.record(String.format("No or invalid XSD definition for: %s",
												this.getQualifiedName()));
					this.initError = new UncheckedException(
															String.format("No WFS feature type %s available for "
																		  + "service %s",
																		  this.getQualifiedName(),
																		  this.getWfsCapabilities()),
															null,
															CLIENT_ERROR_CODE.WFS_FEATURE_TYPE_NOT_DEFINED,
															this.getQualifiedName());
					throw this.initError;
				}
				// done with native data collecting
				// now process it
				Collections.sort(schemaChildren);
				action.toggleTab();
				List<WfsProperty> dataTypes = new ArrayList<>();
				try {
					action.record("Name", "Namespace", "Type", "Occurence", "Length");
					for (SchemaElement schemaElement : schemaChildren) {
						WfsProperty property = null;
						GmlGeometryType type = GmlGeometryType.fromXsdType(schemaElement);
						if (type == null) {
							property = new WfsProperty(schemaElement);
						} else {
							// Geometry properties get the service's OWS type and the coordinate
							// system matching the EPSG code of this type's first native reference
							// system.
							property = new WfsGeometryProperty(schemaElement,
																this.getWfsCapabilities().getOwsServiceType(),
																this.getWfsCapabilities()
																	.findCoordRefSystem(getSpatialReference().getEPSGCode()));
							if (this.shouldLoadItems()) {
								this.assignShapeColumn(property, type);
							}
						}
						action.record(property.getLocalName(),
									  property.getNamespace(),
									  property.getXmlType().name(),
									  schemaElement.getBinding().toString(),
									  property.getMaxOccurs() <= 0 ? "" : String.valueOf(property.getMaxOccurs()));
						dataTypes.add(property);
					}
				} finally {
					action.toggleTab();
				}
				// Assigned only after every element is converted, so a failure part way leaves
				// properties null and the next call starts over.
				this.properties = dataTypes;
				action.record(String.format("Shape property: %s",
											this.localisationProperty == null ? "n/a"
																   : this.localisationProperty.toString()));
			}
		} catch (Exception exc) {
			throw ThrowableUtil.create(exc);
		}
		return this.properties;
	}

	public WfsProperty findColumn(String identifier) {
		for (WfsProperty property : getColumns()) {
			// Matches on the local name only, exactly. getColumns may load the schema or throw its
			// stored error.
			if (property.getLocalName().equals(identifier))
				return property;
		}
		return null;
	}

	@Override
	public DataColumn getPrimaryColumn() {
		// Every feature type shares this one primary key column, which has no backing property.
		return PrimaryKeyFeatureType.primaryKey;
	}

	/**
	 * @return Always <code>null</code>.
	 */
	public WfsProperty getDefaultDisplayColumn() {
		// OGC feature types have no default display column
		return null;
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return ViewId.of(this.getNativeIdentifier());
	}

	/**
	 * Uses the first entry of getItems as the native coordinate reference system; getColumns
	 * relies on it for geometry properties.
	 */
	public EpsgReference getSpatialReference() {
		// first native coordinate reference system
		return getItems().get(0);
	}

	/**
	 * @return The server maintaining this feature-type.
	 */
	public WfsCapabilities<C> getServiceCapabilities() {
		return this.getWfsCapabilities();
	}

	@Override
	public void track() {
		LogKey.RESOURCE.put(this.getNewGenIdentifier().toString());
		LogKey.SERVICE.put(ServiceHelper.identifierOf(this.getWfsCapabilities()));
	}

	public WfsGeometryProperty getShapeColumn() {
		return localisationProperty;
	}

	@Override
	public SymbolKind getGeometryType() {
		throw UncheckedException.ni();
	}

	@Override
	public IAxisAware.EGeometryStatus getIDStatus() {
		return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
	}

	@Override
	public IAxisAware.EGeometryStatus getMStatus() {
		return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
	}

	@Override
	public IAxisAware.EGeometryStatus getZStatus() {
		return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
	}

	@Override
	public List<DataColumn> getShapeDerivedFields() {
		return Collections.emptyList();
	}

	@Override
	public boolean isSupportsEsriPrecision() {
		return false;
	}

	/**
	 * Called for each geometry property in sorted order. Once the shape column is set, later
	 * geometries never replace it.
	 */
	private void assignShapeColumn(WfsProperty property, GmlGeometryType type) {
		switch (type) {
		case GML_LOCATION:
		case GML_BOUND:
			// bounds and locations are no shape candidates; the first other geometry is taken
			break;
		default:
			if (localisationProperty == null) {
				localisationProperty = (WfsGeometryProperty) property;
			}
		}
	}

	/**
	 * Scans every configured feature type of the current project session, creating a service for
	 * each referenced map service and comparing its identifier with this type's service. The first
	 * match supplies the namespace URI, plus the prefix when it is not blank. Returns null when no
	 * configured feature type belongs to this service.
	 */
	QName qualifyLocalName(String localName) {
		WfsCapabilities<C> myService = getWfsCapabilities();
		for (FEATURE_TYPE_Config ftConfig : ProjectSession.getCurrent().getProject().getFeatureTypes()) {
			Ogc_Mapservice mapService = (Ogc_Mapservice) ftConfig.getRef_Mapservice();
			WfsCapabilities<?> otherService = WfsCapabilities.create(new WfsMapserviceSource(mapService));
			if (StringUtils.equals(myService.getIdentifier(), otherService.getIdentifier())) {
				NAMESPACE_Config qualifyingNamespace = (NAMESPACE_Config) ftConfig.getRef_Namespace();
				if (StringUtils.isNotBlank(qualifyingNamespace.getPrefix()))
					return new QName(qualifyingNamespace.getUri(), localName, qualifyingNamespace.getPrefix());
				return new QName(qualifyingNamespace.getUri(), localName);
			}
		}
		return null;
	}

	@Override
	public String toString() {
		// Reads the qualified name through its getter, so printing may trigger buildQName, but
		// properties are printed as cached and are not loaded.
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("qualifiedName", this.getQualifiedName());
		builder.append("localisationProperty", this.localisationProperty);
		builder.append("properties", this.properties);
		builder.append("initError", this.initError);
		return builder.toString();
	}

	@Override
	public OgcService<?, ?> getRegistry() {
		return getWfsCapabilities();
	}

	@Override
	public DataColumn getShapeField() {
		return getShapeColumn();
	}

	@Override
	public Object getResource() {
		return getServiceCapabilities();
	}

	@Override
	public DataColumn getDisplayColumn() {
		return getDefaultDisplayColumn();
	}

	@Override
	public DataColumn getColumn(String identifier) {
		return findColumn(identifier);
	}
}
