/*
 * Contract for finding a feature of a named layer near a point geometry within a project, giving
 * back at most one feature as an Optional.
 */
package com.tormerel.rest.api.analysis.spatial.nearest;

import com.tormerel.rest.api.analysis.spatial.nearest.dto.FeatureDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.Optional;

public interface INearestFeaturesService extends IRestServiceWithSession
{
    Optional<FeatureDto> getClosestTo(String project, String analysisGeometry, String nearLayer, int maxCount,
	    int searchRadius);
}
