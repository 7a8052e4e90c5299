/*
 * Declares a feature service that can also fetch features and act as a result buffer source and a
 * `UserTocAware` component.
 */
package com.tormerel.functions.controller;

import com.tormerel.functions.mapping.view.MapView2;
import com.tormerel.functions.controller.result.ResultBufferSource;
import com.tormerel.functions.geoserver.FeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapContext;
import com.tormerel.functions.geoserver.fetch.FetchListener;
import com.tormerel.functions.geoserver.fetch.FetchResult;
import com.tormerel.functions.geoserver.feature.FeatureModel;
import com.tormerel.functions.impl.fid.schedule.FidSchedule;
import com.tormerel.functions.impl.toc.user.UserTocAware;

/**
 * Feature service which is able to query Features.
 */
public interface FeatureQueryService extends ResultBufferSource, FeatureService, UserTocAware {

    /**
     * Returns a `FetchResult` of features for the given map context and view, passing the
     * `FidSchedule` and `FetchListener` through; the wildcard types accept any schedule
     * parameterisation.
     */
    FetchResult<FeatureModel.Feature> fetchFeatures(MapContext mapContext, MapView2 mapView2, FidSchedule<?, ?> fidSchedule, FetchListener fetchListener);

}
