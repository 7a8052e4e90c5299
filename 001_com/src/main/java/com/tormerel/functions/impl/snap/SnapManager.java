package com.tormerel.functions.impl.snap;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.distance.ZeroDistance;
import com.tormerel.functions.impl.editing.snap.SnapLayerResolver;

import java.util.Collection;
import java.util.Optional;

/**
 * The {@link SnapManager} provides access to a {@link SnapCatalog} which
 * returns the profiles applicable for a context (e.g. the measurement tool,
 * editing functionality).
 *
 *
 */
public class SnapManager
{
	/**
	 * The common snap catalog.
	 */
	private final CommonSnapCatalog catalog;
	
	/**
	 * The catalog used by the editing functions.
	 */
	private final SnapLayerResolver editingCatalog;

	
	
	/**
	 * For initialization
	 */
	public SnapManager(Project project) {
		this.catalog = new CommonSnapCatalog(project.getProjectTools().getToolService());
		this.editingCatalog = new SnapLayerResolver(project.getProjectTools().getEditingTools());
	}
	
	
	/**
	 * Get the SnapManager for the currently active project.
	 */
	public static SnapManager getInstance() {
		return ProjectSession.getCurrent().getSnapProfiles();
	}
	
	/**
	 * Find the first item that is marked as default.
	 */
	public static Optional<SnapItem> findEnabled(Collection<SnapItem> profiles) {
		// Returns the first item flagged default, in the collection's iteration order, or empty
		// when none is flagged.
		for (SnapItem profile : profiles) {
			if (profile.isDefault())
				return Optional.of(profile);
		}
		return Optional.empty();
	}
	
	
	/**
	 * Get the snap tolerance of the first profile, or zero if there is none.
	 */
	public static ZeroDistance getSnapTolerance(Collection<SnapItem> profiles) {
		// Only the first item counts, so the order of the collection decides the result. An empty
		// collection gives zero, and a null one throws.
		return (profiles.isEmpty() ? ZeroDistance.ZERO : profiles.iterator().next().getSnapTolerance());
	}
	
	/**
	 * Get the maximum number of snap features of the first profile, or 0 if there is none.
	 */
	public static int getMaxSnapFeatures(Collection<SnapItem> profiles) {
		// Same rule as getSnapTolerance: only the first item counts, and an empty collection gives
		// 0.
		return (profiles.isEmpty() ? 0 : profiles.iterator().next().getMaxSnapFeatureCount());
	}

	
	/**
	 * @return all snaplayers defined in the CommonSnapCatalog;
	 */
	public Collection<SnapItem> getAllSnaps() {
		return catalog.getCommonSnaps();
	}
	
	
	/**
	 * For using the editing layers for snap layers.
	 */
	public SnapLayerResolver getEditingCatalog() {
		return editingCatalog;
	}
	
	
	/**
	 * Find a snap layer by id
	 * 
	 * @param id
	 * @return the found profile or null if no profile has been found
	 */
	public SnapItem findSnap(String id) {
		// the catalog looks its items up by id once it has listed the user's visible ones
		catalog.getCommonSnaps();
		// For the same id, configured and temporary items take precedence over the editing
		// catalog.
		SnapItem snapLayer = catalog.findSnap(id);
		if (snapLayer != null)
			return snapLayer;
		else
			return editingCatalog.findSnap(id);
	}
	
}
