/*
 * Base for track-view features that are always created with the HORIZON pitch and can be attached
 * to another track-view feature. TrackViewFeatureLoader does this after creating one.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.Pitch_List;
import com.tormerel.functions.geoserver.GeoFeature;

public abstract class LinkedTrackViewFeature<P extends IPointColl> extends TrackViewFeature<P> {

    protected LinkedTrackViewFeature(GeoFeature feature) {
        super(feature, Pitch_List.HORIZON);
    }

    public abstract void attachTo(TrackViewFeature<?> feature);

}
