/*
 * Holds a list of projection descriptors together with the identifier of the selected one, when
 * that selection belongs to the list.
 */
package com.tormerel.functions.impl.crs;

import java.util.List;
import java.util.Optional;

class ProjectionSelection implements ProjectionSelectionResult {

    private final Optional<String> selectedIdentifier;
    private final List<ProjectionDescriptor> projections;

    ProjectionSelection(
            ProjectionDescriptor selected,
            List<ProjectionDescriptor> projections) {
        this.projections = projections;
        // The selection is kept only if it is non-null and the list contains it by equals.
        // Otherwise no identifier is reported, so callers must handle an empty Optional.
        if (selected == null || !this.projections.contains(selected)) {
            this.selectedIdentifier = Optional.empty();
        } else {
            this.selectedIdentifier = Optional.of(selected.getIdentifier());
        }
    }

    @Override
    public Optional<String> getSelectedIdentifier() {
        return selectedIdentifier;
    }

    @Override
    public List<ProjectionDescriptor> getProjections() {
        return projections;
    }
}
