/*
 * Exports an image of the current feature selection for a requested map view. getResource parses
 * the export parameters, collects the selection graphics and renders them into an image URL. It
 * then passes that URL to the parent class, which returns either the image bytes or an export
 * descriptor, depending on the response format.
 */
package com.tormerel.rest.api.flexjs.operation.local;

import com.tormerel.core.util.ImageUrlResult;
import com.tormerel.functions.mapping.view.MapExtent;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.selection.graphic.SelectionGraphic;
import com.tormerel.functions.impl.imaging.render.SelectionImageRenderer;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.export.ExportOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

public class
OpLocalServiceExportFeatureSelection extends ExportOperation {

    private final IServiceEndpointLocalStatic endpoint;

    private OpLocalServiceExportFeatureSelection(EndpointHttpContext httpContext,
                                                 IServiceEndpointLocalStatic endpoint,
                                                 MultivaluedMap<String, String> waParams){
        super(httpContext, waParams);
        // Rejects a null endpoint at construction.
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
    }

    public static OpLocalServiceExportFeatureSelection newInstance(EndpointHttpContext httpContext,
                                                                   IServiceEndpointLocalStatic endpoint,
                                                                   MultivaluedMap<String, String> waParams) {
        return new OpLocalServiceExportFeatureSelection(httpContext, endpoint, waParams);
    }

    @Override
    protected IRestResourceResult getResource() throws OperationFailedException {
        // This call must come first, because getMapView reads the fields it fills.
        parseQueryParameters();
        List<SelectionGraphic<?>> graphics = SelectionUtil.getSelectionGraphics();
        MapExtent mapView = getMapView();
        String url = selectionUrl(mapView, graphics);
        return getResourceSuitableForOutputFormat(url, mapView);
    }

    private static String selectionUrl(MapExtent mapView,
                                       List<SelectionGraphic<?>> graphics) {
        // A null or empty selection skips rendering and uses the transparent URL from the session
        // instead.
        if (CollectionUtils.isEmpty(graphics)) {
            return getTransparentUrlFromSession();
        }
        ImageUrlResult result = new SelectionImageRenderer(mapView, graphics).render();
        // The same transparent URL is used when the renderer returns no result.
        return (result == null) ? getTransparentUrlFromSession() : result.getUrl();
    }
}
