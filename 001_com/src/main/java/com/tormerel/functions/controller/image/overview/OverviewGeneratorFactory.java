package com.tormerel.functions.controller.image.overview;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.overview.OverviewMap;

/**
 * Gives an {@link OverviewGenerator} when the current project session has an overview map.
 */
public final class OverviewGeneratorFactory {

	private OverviewGeneratorFactory() {
		// not to be instantiated
	}

	/**
	 * @return a generator for the overview of the current project session, or null when the
	 *         project has no overview map available
	 */
	public static OverviewGenerator create() {
		final OverviewMap<?> overview = ProjectSession.getCurrent().getOverview();
		// A missing and an unavailable overview both give null, so callers must check for null.
		if (overview == null || !overview.isAvailable()) {
			return null;
		}
		// Each generator works on the shared DisplayManager instance.
		return new OverviewGenerator(DisplayManager.getInstance());
	}
}
