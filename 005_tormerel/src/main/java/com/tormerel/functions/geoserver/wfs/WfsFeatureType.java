/*
 * Describes one WFS feature type of a connected service: its qualified name, its columns read from
 * the service's XSD schema, and the geometry column used as its shape. The first getColumns call
 * fetches the schema elements for the qualified name, sorts them, turns each into a plain or
 * spatial column, and caches the list. An empty schema lookup is stored in initError, which
 * checkError rethrows unless it is recoverable. Queries run through the parent connector as
 * one-element batches. Possible values come from a column's XSD enumeration, or else from a
 * distinct-values query.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.NAMESPACE_Config;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.data.DataField;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryParameters;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.core.thread.ContextKey;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.xml.XmlElement;
import com.tormerel.core.util.xml.XmlNamespace;
import com.tormerel.core.util.xml.XmlSource;
import com.tormerel.functions.geometry.factory.PointCollFactory;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.FeatureLayerInfo;
import com.tormerel.functions.geoserver.service.BaseServiceEntry;
import com.tormerel.functions.geoserver.service.FieldSettings;
import com.tormerel.functions.geoserver.service.ServiceEndpoint;
import com.tormerel.functions.geoserver.gml.GmlGeometryType;
import com.tormerel.functions.geoserver.wfs.config.ConfigBase;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.tracking.Tracker;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.filter.ValueFilter;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.batch.QueryBatch;
import com.tormerel.functions.impl.querying.user.QueryLayer;
import com.tormerel.functions.impl.querying.user.field.UserSearchField;
import com.tormerel.functions.impl.wfs.WfsFeatureQuery;
import com.tormerel.functions.impl.wfs.WfsQueryLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class WfsFeatureType<T extends ConfigBase, C extends ConfigBase> extends
    BaseServiceEntry<T, ServiceKinds.BaseKind.AlphaBaseKind> implements FeatureLayerInfo, Tracker {

  /**
   * Cached after the first non-null result of computeQName.
   */
  private QName qualifiedName;
  /**
   * Null until getColumns succeeds; after that, the cached list of non-ignored columns.
   */
  private List<WfsColumn> columns;
  /**
   * First qualifying geometry column found while building columns; null means the type is not a
   * spatial container.
   */
  private WfsSpatialColumn shapeProperty;

  /**
   * Set when the schema yields no elements; checkError rethrows it if unrecoverable and clears it
   * if recoverable.
   */
  private UncheckedException initError;

  public WfsFeatureType(final T config, final WfsConnector<C> service) {
    super(config, service);
  }

  protected abstract QName computeQName();

  @Override
  protected final String getEntryKey() {
    // The full QName string includes the namespace URI, so equal local names in different
    // namespaces get different keys.
    return getQualifiedName().toString();
  }

  public final QName getQualifiedName() {
    // A null result from computeQName leaves the field unset, so the next call computes again.
    if (this.qualifiedName == null) {
      this.qualifiedName = computeQName();
    }
    return this.qualifiedName;
  }

  public final boolean matchesNamespace(final XmlNamespace filterNamespace) {
    // A null namespace or a blank URI never matches. Otherwise the URIs must be equal strings, and
    // prefixes are ignored.
    if (filterNamespace == null || StringUtils.isBlank(filterNamespace.getUri())) {
      return false;
    }
    return filterNamespace.getUri().equals(this.getQualifiedName().getNamespaceURI());
  }

  public final boolean hasNamespace() {
    final QName q = getQualifiedName();
    return q != null && StringUtils.isNotBlank(q.getNamespaceURI());
  }

  @SuppressWarnings("unchecked")
  public final WfsConnector<C> getService() {
    return (WfsConnector<C>)super.getParentService();
  }

  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public final Cursor query(final AbstractQuery< ? > query) {
    // run the single query as a batch
    final List queries = Collections.singletonList(query);
    // The single query is wrapped in a one-element batch for the connector. The first value of the
    // map returned by execute is taken as its cursor; an empty map would make next throw
    // NoSuchElementException.
    final QueryBatch queryBatch = QueryBatch.of(queries);
    return (Cursor)getService().execute(queryBatch).values().iterator().next();
  }

  @SuppressWarnings("unchecked")
  @Override
  public QueryResult getPossibleValues(final DataField column, final QueryParameters queryBuilder,
      final ValueFilter filter) {

    // The enumeration shortcut is used only when the filter is unfiltered or applies to this
    // column. Every other case, and any column without enumeration values, falls through to
    // findPossibleValues.
    if (filter.isUnfiltered() || filter.appliesTo(column)) {
      WfsColumn wfsField = findColumn(column.getName());
      final Object[] possibleValues = wfsField == null ? null : wfsField.getEnumerationValues();
      if (ArrayUtils.isNotEmpty(possibleValues)) {
        // Enumeration values are expected only on string properties; with assertions enabled, a
        // non-string type fails here.
        assert wfsField.getGenericType() == EGenericType.STRING : "feature property "
            + wfsField.toString() + " is of type " + wfsField.getGenericType();
          final QueryResult result =
            QueryResult.of(column, toStrings(possibleValues), queryBuilder.getOrdering());
          // Without a filter, the full enumeration is returned in the requested ordering.
          if (filter.isUnfiltered()) {
          return result;
        }
        // having
        List<String> havingApplied = new ArrayList<>();
        // Rewinds before walking; the do-while reads the current row first, which holds because
        // the enumeration was checked non-empty. For example, enumeration A, B, C with a having
        // clause matching only B yields a result holding just B.
        result.reset();
        do {
          final Row row = result.getCurrent();
          if (filter.getHaving().matches(row)) {
            havingApplied.add((String)row.getValue(column));
          }
        } while (result.moveNext());
          return QueryResult.of(column, havingApplied.toArray(new String[havingApplied.size()]),
            queryBuilder.getOrdering());
      }
    }

    return findPossibleValues(column, queryBuilder, filter);
  }

  /**
   * Each element becomes String.valueOf(element), so a null element turns into the text null.
   */
  protected static String[] toStrings(final Object[] possibleValues) {
    // values may be of any type
    return Arrays.stream(possibleValues).map(String::valueOf)
        .toArray(String[]::new);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private QueryResult findPossibleValues(final DataField field, final QueryParameters queryBuilder,
      final ValueFilter filter) {
    QueryResult result = QueryResult.empty();
    // Only user search fields carry the layer needed to build a query; other fields get the empty
    // result.
    if (!(field instanceof UserSearchField)) {
      return result;
    }
    final UserSearchField userSearchField = (UserSearchField)field;
    QueryLayer layer = userSearchField.getLayer();

    // For a WFS query layer, an internal feature query is run on this field with the filter's
    // having clause.
    if (layer instanceof WfsQueryLayer) {
      Cursor distinctValues = query(new WfsFeatureQuery((WfsQueryLayer)layer,
          QueryKind.INTERNAL, filter.getHaving(), true, field));
      if (distinctValues != null && !distinctValues.isEmpty()) {
        // A LinkedHashSet drops duplicate strings while keeping first-seen order, and null values
        // are skipped.
        final Set<String> possibleValues = new LinkedHashSet<>(distinctValues.size());
        do {

          Object value = distinctValues.getCurrent().getValue(field);
          if (value != null) {
            possibleValues.add(value.toString());
          }
          // Checked after every row, so the scan ends by exception as soon as the distinct count
          // exceeds getMaxFeatures. With a limit of 100, the 101st distinct value throws.
          checkFeatureLimit(queryBuilder, filter, possibleValues);

        } while (distinctValues.moveNext());
        return QueryResult.of(field, possibleValues.toArray(new String[0]), queryBuilder.getOrdering());
      }
    }

    return result;
  }

  private void checkFeatureLimit(final QueryParameters queryBuilder, final ValueFilter filter,
      Set<String> possibleValues) {
    // The comparison is strictly greater, so exactly getMaxFeatures distinct values are still
    // accepted.
    if (possibleValues.size() > queryBuilder.getMaxFeatures()) {
      // The having clause is added to the message only when present and not reported as always
      // true.
      String havingReport = filter.getHaving() == null || Boolean.TRUE.equals(filter.getHaving().isAlwaysTrue())
          ? "" : " :: having: " + filter.getHaving();
      final String msg = String.format("WFS service %s returned %s [%s] features%s",
          getService(), queryBuilder.getMaxFeatures(), getName(), havingReport);
      // The error carries the TOO_MANY_FEATURES_FOUND code with the limit as its detail value.
      throw new UncheckedException(msg, null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND,
          queryBuilder.getMaxFeatures().intValue());
    }
  }

  @Override
  public boolean isSpatialContainer() {
    // True only after getColumns has stored a geometry column, so before columns are built this
    // reports false.
    return this.shapeProperty != null;
  }

  @Override
  public boolean canBeVisualizedOnMap() {
    return isSpatialContainer();
  }

  @Override
  public SqlSyntax getSqlSyntax() {
    return SqlSyntax.OGC;
  }

  @Override
  public String getNativeIdentifier() {
    return resolveQNameString();
  }

  public boolean isHealthy() {
    // Healthy when no init error is stored or the stored one is recoverable.
    return this.initError == null || this.initError.isRecoverable();
  }

  @Override
  public List<WfsColumn> getColumns() {
    // Runs before the cache check, so a stored unrecoverable error fails every call.
    checkError();

    if (this.columns != null) {
      return this.columns;
    }
    try (ProgressLog l = new ProgressLog("OGC WFS FeatureType :: "
        + resolveQNameString(), Logs.UTIL)) {

      // The CRS list and bounding box are logged only for types with spatial info.
      if (hasSpatialInfo()) {
        l.log("Coordinate reference system(s): " + getCrsList().toString());
        l.log(
            "Bounding box: " + getBoundingBox().toCoordString(ECoordStringParams.WFS, CoordFormat.full())
        );
      }
      l.log(String
          .format("Query service '%s' for children with qName '%s'",
          getService().getIdentifier(), getQualifiedName()));
      final List<XmlElement> xsdElements = fetchXsdElements();
      if (CollectionUtils.isEmpty(xsdElements)) {
        l.log(String.format("No or invalid XSD definition for: %s",
            getQualifiedName()));
        // Stored before throwing so that isHealthy and later calls see it. The throw is caught
        // below and passed through ThrowableUtil.wrap.
        this.initError = new UncheckedException(String.format("No WFS feature type %s available for service %s",
          getQualifiedName(), getService()), null, CLIENT_ERROR_CODE.WFS_FEATURE_TYPE_NOT_DEFINED,
          getQualifiedName());
        throw this.initError;
      }
      // Column order follows XmlElement's natural ordering.
      Collections.sort(xsdElements);
      l.flush();
      // buildColumns also sets shapeProperty, so the shape is logged only after it.
      this.columns = buildColumns(l, xsdElements);
      l.log(String.format("Shape property: %s",
          this.shapeProperty != null ? this.shapeProperty : "n/a"));
    }
    catch (Exception e) {
      // On any failure columns stays null, so a later call builds again unless checkError stops
      // it.
      throw ThrowableUtil.wrap(e);
    }
    return this.columns;
  }

  private List<WfsColumn> buildColumns(final ProgressLog l,
      final List<XmlElement> xsdElements) {
    List<WfsColumn> pp = new ArrayList<>(xsdElements.size());
    try {
      // Header row for the per-column log lines written below.
      l.log("Name", "Namespace", "Type", "Occurence", "Length");
      for (XmlElement xsd : xsdElements) {

        WfsColumn p = null;
        // A null geometry type marks a plain attribute. Any geometry type gets a spatial column
        // with the service's spatial settings and the transform for the first CRS.
        GmlGeometryType geometryType = GmlGeometryType.fromXsdType(xsd);
        if (geometryType == null) {
          p = new WfsColumn(xsd);
        }
        else {
          final WfsSpatialColumn prop = new WfsSpatialColumn(xsd,
              getService().getSpatialSettings(),
              getService().getCrsTransform(getFirstCrs()));
          // Only types with spatial info can get a shape property, but the spatial column is added
          // either way.
          if (hasSpatialInfo()) {
              setShapeIfSpatial(prop, geometryType);
          }
          p = prop;
        }
        // Ignored columns are neither logged nor kept, so findColumn never returns them.
        if (!p.isIgnored()) {
          l.log(
              p.getName(),
              p.getNamespace(),
              p.getXsdType().name(),
              xsd.getOccurrence().toString(),
              p.getLength() <= 0 ? "" : String.valueOf(p.getLength())
          );
          pp.add(p);
        }
      }
    }
    finally {
      // Flushing in finally writes the logged rows even when building a column throws.
      l.flush();
    }
    return pp;
  }

  private void checkError() {
    if (this.initError != null) {
      // An unrecoverable error is rethrown on every later call without fetching the schema again.
      if (!this.initError.isRecoverable()) {
        throw this.initError;
      }
      // a recoverable error is cleared
      this.initError = null;
    }
  }

  /**
   * A failure is rethrown, so getColumns stores no error and the next call retries. An empty
   * list is reported by getColumns as an undefined feature type.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private List<XmlElement> fetchXsdElements() {
    XmlSource xsdSource =
        (XmlSource)getService().getSchemaSource(this);
    List<XmlElement> xsds = new ArrayList<>();
    try {
      QName q = null;
      // A blank namespace is looked up in the project's feature type configuration; if nothing is
      // found there, the qualified name is used unchanged.
      if (StringUtils.isBlank(getQualifiedName().getNamespaceURI())) {
        q = resolveQName(getQualifiedName().getLocalPart());
      }
      if (q == null) {
        q = getQualifiedName();
      }
      xsds = xsdSource.getChildren(q);
    }
    catch (Exception e) {

      throw ThrowableUtil.wrap(e);
    }
    return xsds;
  }

  public WfsColumn findColumn(final String columnName) {
    // Linear search by exact, case-sensitive name; it may trigger the lazy column build and its
    // exceptions, and it returns null when no column matches.
    for (WfsColumn c : getColumns()) {
      if (c.getName().equals(columnName)) {
        return c;
      }
    }
    return null;
  }

  @Override
  public DataField getPrimaryColumn() {
    // Every feature type uses the same surrogate singleton as its primary column.
    return SurrogateField.INSTANCE;
  }

  @Override
  public DataIdentifier getNewGenIdentifier() {
    return DataIdentifier.of(getNativeIdentifier());
  }

  public FieldSettings getFirstCrs() {
    // Reads index 0 of the CRS list, so an empty list throws IndexOutOfBoundsException.
    return (FieldSettings)getCrsList().get(0);
  }

  @Override
  public void track() {
    // Puts the resource identifier and service name into the log context so later log entries can
    // carry them.
    LogContext.put(ContextKey.RESOURCE, getNewGenIdentifier().toString());
    LogContext.put(ContextKey.SERVICE, ServiceNames.nameOf(getService()));
  }

  @Override
  public DataField getShapeField() {
    return getShapeProperty();
  }

  public WfsSpatialColumn getShapeProperty() {
    return this.shapeProperty;
  }

  @Override
  public DataField getColumn(String name) {
    return findColumn(name);
  }

  @Override
  public ServiceEndpoint getParentService() {
    return getService();
  }

  @Override
  public PointCollFactory getGeometryType() {
    // TODO: can be provided maybe
    throw UncheckedException.ni();
  }

  @Override
  public IAxisAware.EGeometryStatus getIDStatus() {
    // No ID values are reported, and the M and Z accessors below answer the same.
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

  private void setShapeIfSpatial(final WfsColumn p, final GmlGeometryType geometryType) {
    // Bound and location geometries never become the shape. Otherwise only the first qualifying
    // column is kept, and later geometry columns do not replace it. The cast holds because
    // buildColumns passes only WfsSpatialColumn instances.
    switch (geometryType) {
      case GML_BOUND:
      case GML_LOCATION:
        return;
      default:
        if (this.shapeProperty == null) {
          this.shapeProperty = (WfsSpatialColumn)p;
        }
    }
  }

  /** Resolves the namespace of a local name from the feature types configured for this service. */
  QName resolveQName(final String name) {
    WfsConnector<C> service = getService();
    // Walks the feature types configured in the current project, builds a connector from each
    // one's service configuration, and compares identifiers. The first match supplies the
    // namespace URI, plus its prefix when that is not blank; null is returned when none match.
    for (FEATURE_TYPE_Config f : GroupProjectSession.getCurrent().getProject().getConfig().getFeatureTypes()) {
      FEATURE_TYPE_Config typed = f;
      WFS_SERVICE_Config serviceConfig = (WFS_SERVICE_Config)typed.getRef_Mapservice();
      WfsServiceConfig config = new WfsServiceConfig(serviceConfig);
      WfsConnector<?> fs = WfsConnector.create(config);
      if (StringUtils.equals(service.getIdentifier(), fs.getIdentifier()))
      {
        NAMESPACE_Config namespaceCfg = (NAMESPACE_Config)typed.getRef_Namespace();
        if (StringUtils.isNotBlank(namespaceCfg.getPrefix())) {
          return new QName(namespaceCfg.getUri(), name, namespaceCfg.getPrefix());
        }
        return new QName(namespaceCfg.getUri(), name);
      }
    }
    return null;
  }

  @Override
  public String toString() {
    // Calls getQualifiedName, so printing may compute the name, but it reads columns directly and
    // never triggers the column build.
    ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    b.appendSuper(super.toString());
    b.append("qualifiedName", this.getQualifiedName());
    b.append("localisationProperty", shapeProperty);
    b.append("properties", columns);
    b.append("initError", initError);
    return b.toString();
  }
}
