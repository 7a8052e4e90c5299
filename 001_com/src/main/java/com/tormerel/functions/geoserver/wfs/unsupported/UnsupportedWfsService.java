/*
 * Represents a WFS service whose initialization failed. The constructor records the failure
 * through setInitializationError. The parsing hooks return null or empty lists instead of reading
 * a capabilities tree, so no feature types, operations or filters become available. getVersion
 * reports whatever getVersionNumber holds, and any coordinate reference maps to XY. Of the request
 * builders, createSpatialRequest and createQueryRequest throw the result of getError(), while
 * createSpatialRequestForMethod returns null.
 */
package com.tormerel.functions.geoserver.wfs.unsupported;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.functions.geoserver.entity.ListedServiceType;
import com.tormerel.functions.geoserver.layer.FilterOperators;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.ows.BooleanCapability;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureOperation;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsOperations;
import com.tormerel.functions.geoserver.wfs.request.DescribeFeatureTypeRequest;
import com.tormerel.functions.geoserver.wfs.request.GetFeatureRequest;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.Collections;
import java.util.List;

public class UnsupportedWfsService extends WfsCapabilities<Result> {

  public UnsupportedWfsService(final ServiceConnection<ListedServiceType> entity,
      final UncheckedException ex) {
    super(entity);
    // The exception is registered right after the base constructor runs, so the failed state is
    // set before any other method can be called on the object.
    setInitializationError(ex);
  }

  @Override
  protected ClassBinding<Result> getParser() {
    // No parser is supplied, so nothing can ever turn a capabilities document into a Result for
    // the parse methods below.
    return null;
  }

  @Override
  public VersionNumberMisc getVersion() {
    return getVersionNumber();
  }

  @Override
  protected IdHolder parseServiceInfo(final Result capaTree) {
    return null;
  }

  @Override
  public BooleanCapability getOwsServiceType() {
    return null;
  }

  @Override
  public ECoordRefSystem findCoordRefSystem(final int ref) {
    // Every reference number maps to XY; the argument is not examined.
    return ECoordRefSystem.XY;
  }

  @Override
  public OgcParameter getCapabilitiesType() {
    return null;
  }

  @Override
  protected FilterOperators parseFilters(final Result result) {
    return null;
  }

  @Override
  protected List<WfsFeatureOperation> parseFeatureOperations(final Result result) {
    return Collections.emptyList();
  }

  @Override
  protected List<? extends WfsFeatureType<?, Result>> parseFeatureTypes(final Result result) {
    return Collections.emptyList();
  }

  @Override
  protected List<WfsOperations> parseOperations(final Result result) {
    return Collections.emptyList();
  }

  @Override
  protected GetFeatureRequest createSpatialRequest(final AbstractQueryFunction<?> query,
      final IPointColl selectionPolygon, final Spatial_Rel_List type) {
    // Throws the error obtained from getError() instead of building a request, so a spatial query
    // against this service fails at this point.
    throw getError();
  }

  @Override
  protected GetFeatureRequest createSpatialRequestForMethod(final AbstractQueryFunction<?> query,
      final IPointColl selectionPolygon, final Spatial_Rel_List type, final RequestMethod where) {
    // Unlike the other request builders, this variant returns null without throwing, so callers
    // receive no request and must handle the null themselves.
    return null;
  }

  @Override
  protected DescribeFeatureTypeRequest createQueryRequest(final WfsFeatureType<?, ?>[] uniqueBase) {
    throw getError();
  }
}
