/*
 * Read-only view of a projection list and the optional identifier of its selected entry.
 */
package com.tormerel.functions.impl.crs;

import java.util.List;
import java.util.Optional;

public interface ProjectionSelectionResult {

    Optional<String> getSelectedIdentifier();

    List<ProjectionDescriptor> getProjections();
}
