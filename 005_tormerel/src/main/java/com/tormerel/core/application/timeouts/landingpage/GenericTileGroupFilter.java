/*
 * Builds a copy of tile groups that keeps only the tiles GenericTileAuthorizer accepts, preserving
 * each group's title, font color and font size and the order of groups and tiles. The constructor
 * does all the filtering once; getGroups returns the filtered list itself, not a copy.
 */
package com.tormerel.core.application.timeouts.landingpage;

import com.tormerel.core.authorization.tools.landingpage.GenericTileAuthorizer;
import com.tormerel.core.config.appli.landingpage.GenericTile;
import com.tormerel.core.config.appli.landingpage.GenericTileGroup;

import java.util.ArrayList;
import java.util.List;

class GenericTileGroupFilter {

	private List<GenericTileGroup> groups = new ArrayList<>();

	GenericTileGroupFilter(List<GenericTileGroup> groups) {
		populateGroups(groups);
	}

	private void populateGroups(List<GenericTileGroup> groups) {

		for (GenericTileGroup group : groups) {

			GenericTileGroup filteredGroup = new GenericTileGroup(
					group.getTitle(), group.getFontColor(), group.getFontSize());

			group.getTiles().stream()
					.forEach(tile -> addIfAuthorized(tile, filteredGroup));

			// Groups whose tiles were all rejected are dropped rather than returned empty.
			if (!filteredGroup.getTiles().isEmpty())
				this.groups.add(filteredGroup);
		}
	}

	private static void addIfAuthorized(GenericTile tile,
			GenericTileGroup filteredGroup) {
		final GenericTileAuthorizer authorizer = new GenericTileAuthorizer();
		if (authorizer.authorize(tile).isAuthorized())
			filteredGroup.addTile(tile);
	}

	public List<GenericTileGroup> getGroups() {
		return groups;
	}

}
