/*
 * Presents an ArcGIS geometry service connection as a GeometryOperationsService. Each geometry
 * call is passed to an operations object that one of three factories builds for this adapter, and
 * a missing-credentials failure is rewritten as a client error that names the service. doLoad runs
 * the initializer, records a service descriptor, clears the last error and marks the adapter
 * available. If anything fails, it instead stores the wrapped error and marks the adapter not
 * alive. Connection, error and availability state come from ArcGisTokenServiceState. Some
 * operations call ensureConnected before delegating.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.VersionInfo;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.FeatureRows;
import com.tormerel.functions.geoserver.Geotransformation;
import com.tormerel.functions.geoserver.Geotransformation.OperationOptions;
import com.tormerel.functions.geoserver.OperationResult;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.geometry.init.ServiceInitializer;
import com.tormerel.functions.geoserver.agsrest.map.operations.factory.FeatureQueryFactory;
import com.tormerel.functions.geoserver.agsrest.map.operations.factory.GeometryOpsFactory;
import com.tormerel.functions.geoserver.agsrest.map.operations.factory.SpatialOpsFactory;
import com.tormerel.functions.geoserver.agsrest.resources.ServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.resources.ServiceKind;
import com.tormerel.functions.geoserver.operations.GeometryOperationsService;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.projections.GeometryRef;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public class GeometryServiceAdapter extends ArcGisTokenServiceState implements GeometryOperationsService<PlainKind> {

  /**
   * Returned as the identifier while no connection is set.
   */
  private static final String NO_CONNECTION_MESSAGE = "No connection configured";
  /**
   * Descriptors returned by getResources; each successful doLoad appends one, and nothing here
   * removes them.
   */
  private final List<ServiceDescriptor> services = new ArrayList<>();

  public GeometryServiceAdapter(GeometryServiceEndpoints agsapi) {
    super(agsapi);
  }

  @Override
  public void doLoad() {
    try {
      // Initialization runs first; if it throws, no descriptor is added and the failure branch
      // runs instead.
      new ServiceInitializer(this).initialize();

      // The version is recorded as unknown, and the URL is taken from the current connection.
      ServiceDescriptor serviceDescriptor =
          new ServiceDescriptor(ServiceKind.GEOMETRY, VersionNumberMisc.UNKNOWN, getConnection().getUrl(), Enum_Server.GEOMETRY_SERVER);
      services.add(serviceDescriptor);

      // The previous error is cleared before the adapter is marked available, so a successful
      // retry after a failure leaves no old error behind.
      setLastError((UncheckedException)null);
      markAvailable();

    }
    catch (Exception e) {
      // Any exception is wrapped with the connection in its message, stored as the last error and
      // logged, not rethrown. Callers therefore learn of the failure only through the adapter's
      // state.
      UncheckedException explicantion = ThrowableUtil.wrap("FAILED :: initialize GeometryService (" + getConnection() + ")", e);
      setLastError(explicantion);
      markNotAlive();
      ThrowableUtil.logError(Logs.GEOSERVER, "FAILED :: initialize MapServiceRest (" + getConnection() + ")", explicantion);
    }

  }

  @Override
  public VersionInfo getVersionInfo() {
    // No version information is reported.
    return VersionInfo.empty();
  }

  @Override
  public List<ServiceDescriptor> getResources() {
    // Returns the live list, not a copy.
    return services;
  }

  @Override
  public String getIdentifier() {

    // Lets toString and logging work before a connection exists.
    if (getConnection() == null) {
      return NO_CONNECTION_MESSAGE;
    }

    return getConnection().getIdentifier();
  }

  @Override
  public <P extends IPointColl> Map<P, P> transformPoints(Collection<P> srcPoints, ISpatialReference srcSR, ISpatialReference dstSR,
      Pair<Geotransformation, OperationOptions> geotransformationWKID) {
    try {
      // Connects before the remote call; an UncheckedException thrown while connecting is
      // translated in the same way as one from the operation.
      ensureConnected();
      // The pair supplies the geotransformation together with its options, and the result maps
      // each source point collection to its transformed counterpart.
      return GeometryOpsFactory.forService(this).transformPoints(srcPoints, srcSR, dstSR, geotransformationWKID);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  @Deprecated
  public <G extends IPointColl> List<G> convertPoints(int otherToEsri_convert1EsriToOther_convert2, ISpatialReference df_srid, OperationOptions geotransformEsriWKID_Transform,
      List<G> geoms) {
    try {
      ensureConnected();
      // The arguments are passed to the geometry operations object unchanged.
      return GeometryOpsFactory.forService(this).convertPoints(otherToEsri_convert1EsriToOther_convert2, df_srid, geotransformEsriWKID_Transform, geoms);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public IPointColl buffer(List<IPointColl> geoms, Distance bufferDistance) {
    try {
      ensureConnected();
      // Spatial operations come from SpatialOpsFactory, which builds them for this adapter on each
      // call.
      return SpatialOpsFactory.forService(this).buffer(geoms, bufferDistance);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  @Deprecated
  public <P extends IPointColl> P simplify(GeometryRef sr, OperationOptions geotransformEsriWKID_Transform, P inputGeom) {
    try {
      // Delegates without calling ensureConnected first.
      return GeometryOpsFactory.forService(this).simplify(sr, geotransformEsriWKID_Transform, inputGeom);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public Distance measureDistance(IPointColl geom1, IPointColl geom2, ISpatialReference sr, LengthUnit units) {
    try {
      // Also delegates without calling ensureConnected first.
      return SpatialOpsFactory.forService(this).measureDistance(geom1, geom2, sr, units);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public PartCollMixed intersect(ISpatialReference sr, List<IPointColl> geometries, IPointColl targetGeom) {
    try {
      ensureConnected();
      // Connects first, as buffer does.
      return SpatialOpsFactory.forService(this).intersect(sr, geometries, targetGeom);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public <G extends IPointColl> OperationResult<G> cutByPolyline(G targetGeometry, IPointCollPolyline cuttingLine) {
    try {
      return SpatialOpsFactory.forService(this).cutByPolyline(targetGeometry, cuttingLine);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public <T extends IPointColl, D extends IPointColl> OperationResult<T> overlay(T targetGeom, D overlayGeom) {
    try {
      return SpatialOpsFactory.forService(this).overlay(targetGeom, overlayGeom);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public OperationResult<IPointColl> explodeMultipart(IPointColl multipartFeature, Explode_Multipart_Mode_List How_to_handle_invalid_locatable_Objects) {
    try {
      // The mode value is passed through unchanged.
      return SpatialOpsFactory.forService(this).explodeMultipart(multipartFeature, How_to_handle_invalid_locatable_Objects);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public <G extends IPointColl> FeatureRows<G> bufferFeatures(EditableLayer< ? > editings_db_layer, String editings_db_query, BufferSource buferSource) {
    try {
      // Feature-based operations (buffering layer rows, dissolve and union) come from
      // FeatureQueryFactory.
      return FeatureQueryFactory.forService(this).bufferFeatures(editings_db_layer, editings_db_query, buferSource);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public <G extends IPointColl> FeatureRows<G> bufferFeatures(EditableLayer< ? > editings_db_layer, String editings_db_query, List<BufferSource> buferSources) {
    try {
      // This overload takes several buffer sources; the delegation and error translation match the
      // single-source version.
      return FeatureQueryFactory.forService(this).bufferFeatures(editings_db_layer, editings_db_query, buferSources);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public <G extends IPointColl> G dissolve(List<G> geoms, boolean keepAttrs) {
    try {
      return FeatureQueryFactory.forService(this).dissolve(geoms, keepAttrs);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  @Override
  public <G extends IPointColl> G union(List<G> geometries) {
    try {
      return FeatureQueryFactory.forService(this).union(geometries);
    }
    catch (UncheckedException e) {
      throw translateError(e);
    }
  }

  /**
   * Rewrites only the missing-credentials code, turning it into a client error with code
   * SERVICE_REQUIRES_CREDENTIALS and the service name, built around the original exception. Any
   * other error is returned unchanged for the caller to throw.
   */
  private UncheckedException translateError(UncheckedException source) {
    if (source.getCode() == LOG_ERROR_CODE.CREDENTIALS_MISSING_FOR_ACQUIRING_TOKEN) {
      String serviceName = getServiceName();
      return ThrowableUtil.wrapForClient(
          "The service '" + serviceName + "' requires credentials, but none have been provided.",
          source,
          CLIENT_ERROR_CODE.SERVICE_REQUIRES_CREDENTIALS, serviceName
      );
    }
    return source;
  }

  /**
   * Builds a readable label from the connection: the config's service name, then the connection
   * identifier in parentheses. A name of Geo and an identifier of 7 give "Geo (7)". An identifier
   * with no name gives "(7)". If both are void, or there is no connection, the result is
   * "<unknown>".
   */
  public String getServiceName() {
    String ret = null;

    if (getConnection() != null) {
      AgsRestConfig c = getConnection().getConfig();
      if (c != null && !Objects.isVoid(c.getServiceName())) {
        ret = c.getServiceName();
      }
      if (!Objects.isVoid(getConnection().getIdentifier())) {
        // The separating space is added only when a name was already found.
        ret = (ret != null) ? ret + " " : "";
        ret += "(" + getConnection().getIdentifier() + ")";
      }
    }

    if (Objects.isVoid(ret)) {
      ret = "<unknown>";
    }

    return ret;
  }

  @Override
  public String toString() {
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    // Prints only the identifier, which works even when there is no connection.
    sb.append("getIdentifier()", getIdentifier());
    return sb.toString();
  }

}
