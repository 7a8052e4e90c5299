/*
 * Exports the currently selected features of a map view in the requested output format.
 * getResource first parses the query parameters, then takes the map view. It gathers features from
 * the map selection registry, the feature selection registry and the export selector into one
 * list. A FeatureExporter turns that list into an export, and the superclass wraps it in a
 * resource that suits the output format.
 */
package com.tormerel.rest.api.clientjs.operation.local;

import com.tormerel.functions.api.map.MapView2;
import com.tormerel.functions.impl.Lists;
import com.tormerel.functions.impl.export.output.FeatureExporter;
import com.tormerel.functions.impl.export.selection.FeatureExportSelector;
import com.tormerel.functions.impl.feature.selection.FeatureSelectionRegistry;
import com.tormerel.functions.impl.layer.selection.global.MapSelectionRegistry;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;
import com.tormerel.rest.api.clientjs.operation.AServiceOperationExport;
import com.tormerel.rest.api.clientjs.resource.IRestResourceResult;
import com.tormerel.rest.api.clientjs.session.EndpointHttpContext;

import jakarta.ws.rs.core.MultivaluedMap;

import java.util.List;

import org.apache.commons.lang3.Validate;

public class OpServiceExportFeatureSelection extends AServiceOperationExport
{

  private final IServiceEndpointLocalStatic serviceEndpoint;

  private OpServiceExportFeatureSelection(
                                          EndpointHttpContext ctx,
                                          IServiceEndpointLocalStatic serviceEndpoint,
                                          MultivaluedMap<String, String> queryParameters
  )
  {
    super(ctx, queryParameters);
    // Fails fast on a null endpoint, before the instance is built.
    Validate.notNull(serviceEndpoint);
    this.serviceEndpoint = serviceEndpoint;
  }

  public static OpServiceExportFeatureSelection newInstance(
                                                            EndpointHttpContext ctx,
                                                            IServiceEndpointLocalStatic serviceEndpoint,
                                                            MultivaluedMap<String, String> queryParameters
  )
  {
    // Only entry point, since the constructor is private.
    return new OpServiceExportFeatureSelection(ctx, serviceEndpoint, queryParameters);
  }

  @Override
  protected IRestResourceResult getResource()
    throws OperationFailedException
  {
    // Parses the request's query parameters before the map view is taken and the export is built.
    parseQueryParameters();

    // The list is raw, so entries from all three sources can be added together. Nothing removes
    // duplicates, so a feature that more than one source returns appears more than once.
    final List selectedFeatures = Lists.newList();
    final MapView2 view = getMapView();

    // collect the selected features from both registries and the export selector
    selectedFeatures.addAll(MapSelectionRegistry.getInstance().getSelectedFeatures());

    // The list keeps the order in which the sources are added: map selection first, then feature
    // selection, then the export selector.
    selectedFeatures.addAll(FeatureSelectionRegistry.getInstance().getSelectedFeatures());

    // The lambda ignores its argument and returns the same view for every source.
    selectedFeatures.addAll(FeatureExportSelector.collect(source -> view));

    // create & return resource suitable for the requested output format
    return getResourceSuitableForOutputFormat(
      new FeatureExporter(view, selectedFeatures).export(),
      view
    );

  }

}
