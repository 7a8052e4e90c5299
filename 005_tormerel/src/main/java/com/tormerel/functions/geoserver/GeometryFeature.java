package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataFeature;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

/**
 * A feature whose geometry is taken from its feature description.
 */
public interface GeometryFeature extends DataFeature
{

    BufferSource getFeatureDescription();

    /**
     * Retrieve the geometry for the feature.
     *
     * @return The Geometry. Returns null, if the description is null or could not be retrieved.
     */
    default IPointColl getGeometry()
    {
        // Only an UncheckedException is caught here; other runtime exceptions reach the caller.
        final BufferSource entry;

        try
        {
            entry = getFeatureDescription();

            // A null description is logged as a warning and gives a null geometry instead of an
            // exception.
            if (entry == null)
            {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "Failed to get a " +
                    "FeatureDescription for a feature (description is null).", null);
                return null;
            }
            else
            {
                return entry.getGeometry();
            }
        }
        catch (final UncheckedException ex)
        {
            ThrowableUtil.logWarning(Logs.GEOSERVER, "Failed to get a " +
                "FeatureDescription for a feature (Exception occurred).", ex);
            return null;
        }
    }
}
