/*
 * Fetches one layer's description from a map service over REST and copies it into a
 * Layer_Mapserver bean. The operation kind is Layer. createRest hands the base class a lazily
 * built CommLayer, parseResponse reads that object's response and fills layerInfo, and
 * processResponse returns the bean. The CommLayer is kept until resetCachedResult clears it, so
 * the next request builds a new one with the token current at that time. processResponse returns
 * null until parseResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommLayer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.maps.Type_Response_Layer;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

public class LayerFetcher extends AuthRestOperation {
  /**
   * Name passed to CommLayer to select the layer; it is fixed for the life of the fetcher.
   */
  private final String layerName;
  /**
   * Cached request object; null means getCommLayer must build it again on next access.
   */
  private CommLayer commLayer;
  /**
   * Result bean, replaced by a new one on every parseResponse call.
   */
  private Layer_Mapserver layerInfo;

  public LayerFetcher(final MapServiceRest service, final String layerName) {
    super(service);
    this.layerName = layerName;
  }

  @Override
  protected void resetCachedResult() {
    commLayer = null;
  }

  /**
   * Builds the CommLayer on first use and returns the same instance until resetCachedResult runs.
   * The casts require the service given to the constructor to be an ArcGisService whose connection
   * type is an AEndpointEsriService; any other type throws ClassCastException here.
   */
  protected CommLayer getCommLayer() {
    if (commLayer == null) {
      commLayer = new CommLayer(RestContext.getInstance(), (AEndpointEsriService) ((ArcGisService) getService()).getConnectionType(), getTokenParam(), layerName);
    }

    return commLayer;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.Layer;
  }

  @Override
  protected void parseResponse() {
    final Type_Response_Layer response = getCommLayer().getResponseREST();

    // A fresh bean on each parse keeps values from an earlier response out of the new result.
    // Scalar fields are then copied one by one.
    this.layerInfo = new Layer_Mapserver();
    this.layerInfo.setCopyrightText(response.getCopyrightText());
    this.layerInfo.setCurrentVersion(response.getCurrentVersion());
    this.layerInfo.setDefaultVisibility(response.isDefaultVisibility());
    this.layerInfo.setDescription(response.getDescription());
    this.layerInfo.setDisplayField(response.getDisplayField());
    this.layerInfo.setDrawingInfo(response.getDrawingInfo());
    this.layerInfo.setEffectiveMaxScale(response.getEffectiveMaxScale());
    this.layerInfo.setEffectiveMinScale(response.getEffectiveMinScale());
    this.layerInfo.setExtent(response.getExtent());
    this.layerInfo.setGeometryType(response.getGeometryType());
    this.layerInfo.setHasAttachments(response.isHasAttachments());
    this.layerInfo.setHasM(response.isHasM());
    this.layerInfo.setHasZ(response.isHasZ());
    this.layerInfo.setHtmlPopupType(response.getHtmlPopupType());
    this.layerInfo.setId(response.getId());
    this.layerInfo.setIsDataVersioned(response.isIsDataVersioned());
    this.layerInfo.setMaxRecordCount(response.getMaxRecordCount());
    this.layerInfo.setMaxScale(response.getMaxScale());
    this.layerInfo.setMinScale(response.getMinScale());
    this.layerInfo.setName(response.getName());
    this.layerInfo.setSupportedQueryFormats(response.getSupportedQueryFormats());
    this.layerInfo.setSupportsAdvancedQueries(response.isSupportsAdvancedQueries());
    this.layerInfo.setSupportsStatistics(response.isSupportsStatistics());
    this.layerInfo.setTimeInfo(response.getTimeInfo());
    this.layerInfo.setTimeInterval(response.getTimeInterval());
    this.layerInfo.setTimeIntervalUnits(response.getTimeIntervalUnits());
    this.layerInfo.setType(response.getType());
    this.layerInfo.setTypeIdField(response.getTypeIdField());
    this.layerInfo.setUseStandardizedQueries(response.isUseStandardizedQueries());
    // Capabilities and fields have no setters used here, so they are appended with addAll to the
    // new bean's own lists.
    this.layerInfo.getCapabilities()
        .addAll(response.getCapabilities());
    this.layerInfo.setOwnershipBasedAccessControlForFeatures(response.getOwnershipBasedAccessControlForFeatures());
    this.layerInfo.setParentLayer(response.getParentLayer());
    this.layerInfo.setHasLabels(response.isHasLabels());
    this.layerInfo.setHasLiveData(response.isHasLiveData());
    this.layerInfo.setDefinitionExpression(response.getDefinitionExpression());
    this.layerInfo.setCanModifyLayer(response.isCanModifyLayer());
    this.layerInfo.setCanScaleSymbols(response.isCanScaleSymbols());
    this.layerInfo.getFields().addAll(response.getFields());
  }

  public Layer_Mapserver processResponse() {
    return layerInfo;
  }

  @Override
  protected ACommREST createRest() {
    return getCommLayer();
  }
}
