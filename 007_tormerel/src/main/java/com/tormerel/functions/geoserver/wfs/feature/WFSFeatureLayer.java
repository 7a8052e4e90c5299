/*
 * A WFS capabilities service that keeps an UncheckedException given at construction and otherwise
 * answers with fixed results. Lookups return null, empty lists, empty bounding boxes or XY
 * coordinate order, while fetching, reader creation, rendering, request creation and length-unit
 * queries throw. The five *FromElement overrides connect the base class's configuration handling
 * to this class. Each one casts the generic OGC element to WFSConfigElement and passes it to one
 * of the protected WFS-typed hooks. Here those hooks return null or an empty list, so real content
 * comes only from a subclass that overrides them.
 */
package com.tormerel.functions.geoserver.wfs.feature;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.connectivity.param.IParameterDescription;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.ImageResult;
import com.tormerel.functions.imaging.request.Extent;
import com.tormerel.functions.imaging.request.ImageRequest;
import com.tormerel.functions.imaging.surface.ImageSurface;
import com.tormerel.functions.geoserver.FeatureReaderFactory;
import com.tormerel.functions.geoserver.GisRequest;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.geoserver.ogc.FilterOperators;
import com.tormerel.functions.geoserver.ogc.OgcFeatureSource;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.config.ConfigElementFactory;
import com.tormerel.functions.geoserver.ogc.config.OGCConfigElement;
import com.tormerel.functions.geoserver.ows.OwsServiceDescriptor;
import com.tormerel.functions.geoserver.wfs.WfsCapabilitiesService;
import com.tormerel.functions.geoserver.wfs.capability.WfsFeatureOperation;
import com.tormerel.functions.geoserver.wfs.capability.WfsOperationInfo;
import com.tormerel.functions.geoserver.wfs.featuretype.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.operation.query.WfsFeatureQuery;
import com.tormerel.functions.geoserver.wfs.operation.spatial.WfsSpatialQuery;
import com.tormerel.functions.geoserver.wfs.operation.transaction.WfsTransactionResult;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.impl.editing.data.features.FeatureEditList;
import com.tormerel.functions.impl.fetch.FetchContext;
import com.tormerel.functions.impl.fetch.FetchOptions;
import com.tormerel.functions.impl.querying.Query;
import com.tormerel.core.util.logging.support.Log;
import com.tormerel.core.util.net.method.HttpMethod;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class WFSFeatureLayer extends WfsCapabilitiesService {
  /**
   * The exception is passed to setException straight after the base constructor, so it is set
   * before any other code can reach the instance; a null argument is forwarded unchanged.
   */
  public WFSFeatureLayer(ServiceInitRequest<GisServerType.Kind.Wfs> serviceInitRequest, UncheckedException exception) {
    super(serviceInitRequest);
    setException(exception);
  }

  @Override
  protected ConfigElementFactory<WFSConfigElement> createConfigElementFactory() {
    return null;
  }

  @Override
  public VersionNumberMisc getVersion() {
    return getVersionNumber();
  }

  protected ServiceInfo createLayerDefinition(WFSConfigElement wfsConfigElement) {
    return null;
  }

  @Override
  public OwsServiceDescriptor createOwsDescriptor() {
    return null;
  }

  /**
   * Ignores the source argument and always reports XY order, including for a null reference.
   */
  @Override
  public ECoordRefSystem getCoordRefSystem(OgcFeatureSource reference) {
    return ECoordRefSystem.XY;
  }

  @Override
  public IParameterDescription<?> getParameterDescription() {
    return null;
  }

  protected FilterOperators createOgcDefinition(WFSConfigElement wfsConfigElement) {
    return null;
  }

  protected List<WfsFeatureOperation> getOperationList(WFSConfigElement wfsConfigElement) {
    return Collections.emptyList();
  }

  protected List<WfsFeatureType<?, WFSConfigElement>> getAttributeList(WFSConfigElement wfsConfigElement) {
    return Collections.emptyList();
  }

  protected List<WfsOperationInfo> getConstraintList(WFSConfigElement wfsConfigElement) {
    return Collections.emptyList();
  }

  /**
   * This three-argument overload throws whatever notSupported() yields. The four-argument overload
   * below, which also takes an HttpMethod, returns null instead, so callers see different results
   * from the two.
   */
  @Override
  public WfsSpatialQuery makeSpatialQuery(Query query, IPointColl iPointColl, Spatial_Rel_List spatial_rel_list) {
    throw notSupported();
  }

  @Override
  public WfsSpatialQuery makeSpatialQuery(Query query, IPointColl iPointColl, Spatial_Rel_List spatial_rel_list, HttpMethod Method) {
    return null;
  }

  /**
   * Fetching, reader creation, rendering, request creation and length-unit lookup all throw the
   * exception from UncheckedException.ns() without reading their arguments.
   */
  @Override
  public List fetchFeatures(FetchContext fetchContext, FetchOptions fetchOptions, List ogcFeatureSources, GisRequest gisRequest, List urlEncodings, Log log) {
    throw UncheckedException.ns();
  }

  @Override
  public FeatureReaderFactory.Reader createFeatureReader(Extent extent) {
    throw UncheckedException.ns();
  }

  @Override
  public ImageResult renderImage(ImageRequest imageRequest, GisRequest gisRequest, ImageSurface imageSurface, EImageFormat eImageFormat) {
    throw UncheckedException.ns();
  }

  /**
   * Both bounding-box queries return an empty Optional rather than null, so callers test presence
   * instead of checking for null.
   */
  @Override
  public Optional<EnvelopeSyn> getBoundingBox() {
    return Optional.empty();
  }

  @Override
  public Optional<EnvelopeSyn> getFullBoundingBox() {
    return Optional.empty();
  }

  @Override
  public GisRequest createRequest(GisServiceConfig gisServiceConfig) {
    throw UncheckedException.ns();
  }

  @Override
  public ILengthUnit getLengthUnit() {
    throw UncheckedException.ns();
  }

  /**
   * Builds a new OgcFeatureSource from null on every call, so two calls never return the same
   * instance.
   */
  @Override
  public ISpatialReference getSpatialReference() {
    return new OgcFeatureSource(null);
  }

  @Override
  public WfsFeatureQuery makeFeatureQuery(List list, HttpMethod Method, Url_Encoding_List urlEncodings) {
    throw notSupported();
  }

  /**
   * Returns null instead of a transaction result, whatever the three edit lists contain.
   */
  @Override
  public WfsTransactionResult editFeatures(FeatureEditList addList, FeatureEditList updateList, FeatureEditList deleteList) {
    return null;
  }

  /**
   * Each element hook from here down casts to WFSConfigElement. An element of any other
   * OGCConfigElement subtype raises ClassCastException before the delegate runs, while a null
   * element passes the cast and reaches the delegate as null.
   */
  @Override
  protected ServiceInfo getExtentFromElement(OGCConfigElement element) {
    return this.createLayerDefinition((WFSConfigElement) element);
  }

  @Override
  protected List getAttributesFromElement(OGCConfigElement element) {
    return this.getConstraintList((WFSConfigElement) element);
  }

  @Override
  protected List getOperationsFromElement(OGCConfigElement element) {
    return this.getAttributeList((WFSConfigElement) element);
  }

  @Override
  protected List getConstraintsFromElement(OGCConfigElement element) {
    return this.getOperationList((WFSConfigElement) element);
  }

  @Override
  protected FilterOperators createOgcDefinitionFromElement(OGCConfigElement element) {
    return this.createOgcDefinition((WFSConfigElement) element);
  }
}
