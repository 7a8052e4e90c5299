/*
 * Describes one selectable projection: an identifier, the configuration entry behind it, and the
 * spatial reference it yields.
 */
package com.tormerel.functions.impl.crs;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.util.Identifiable;

public interface ProjectionDescriptor extends Identifiable {

    PROJECTION_Config getProjectionConfig();

    ISpatialReference getSpatialReference();
}
