/*
 * Static factories build projection selection results from the current map service context. One
 * returns a single entry for the primary spatial reference; the other resolves the projections
 * listed in a COPY_CENTROID_TO_CLIPBOARD_Config and preselects the one it references.
 */
package com.tormerel.functions.impl.crs;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.COPY_CENTROID_TO_CLIPBOARD_Config;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.functions.geoserver.MapServiceContext;

import java.util.Collections;
import java.util.List;

public class ProjectionSelector {

    private ProjectionSelector() {
    }

    public static ProjectionSelectionResult createDefault() {
        ISpatialReference reference = MapServiceContext.getCurrent().getPrimarySpatialReference();
        // A new PROJECTION_Config backs this entry, and its identifier follows
        // ProjectionSpatialReference's rule. The entry is also the whole list, so the result
        // always reports it as selected.
        ProjectionSpatialReference defaultProjection = new ProjectionSpatialReference(new PROJECTION_Config(), reference);
        return new ProjectionSelection(defaultProjection, Collections.singletonList(defaultProjection));
    }

    public static ProjectionSelectionResult createSelection(COPY_CENTROID_TO_CLIPBOARD_Config config) {
        List<ProjectionDescriptor> list = MapServiceContext.getCurrent().getSpatialReferenceHelper().resolveProjections(config.getPROJECTIONS());

        ProjectionDescriptor selected = null;
        if (config.getRef_Projection() != null) {
            PROJECTION_Config ref_Projection = (PROJECTION_Config) config.getRef_Projection();
            for (ProjectionDescriptor descriptor : list) {
                // Matching uses reference identity with the configured projection object, not
                // equals. The loop never breaks, so if several descriptors share that config the
                // last one wins, and no match leaves the selection empty.
                if (descriptor.getProjectionConfig() == ref_Projection) {
                    selected = descriptor;
                }
            }
        }

        return new ProjectionSelection(selected, list);
    }
}
