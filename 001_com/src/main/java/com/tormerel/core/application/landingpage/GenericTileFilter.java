/*
 * Builds a filtered copy of landing-page tile groups that keeps only the tiles passing the
 * LandingPageAuthorizer check. Groups left with no tiles are dropped. The constructor does all the
 * work, so getTileGroups only returns the list it built.
 */
package com.tormerel.core.application.landingpage;

import com.tormerel.core.authorization.toolcheck.landingpage.LandingPageAuthorizer;
import com.tormerel.core.config.appli.landingpage.GenericTile;
import com.tormerel.core.config.appli.landingpage.GenericTileGroup;

import java.util.ArrayList;
import java.util.List;

class GenericTileFilter {
  private List<GenericTileGroup> tileGroups = new ArrayList<>();

  GenericTileFilter(List<GenericTileGroup> sourceTileGroups) {
    fillGroups(sourceTileGroups);
  }

  private void fillGroups(List<GenericTileGroup> sourceTileGroups) {
    for (GenericTileGroup sourceTileGroup : sourceTileGroups) {
      // A fresh group with the same title, font color and font size receives the allowed tiles, so
      // the source groups the caller keeps cached are not touched.
      GenericTileGroup tileGroup =
          new GenericTileGroup(sourceTileGroup.getTitle(), sourceTileGroup.getFontColor(),
              sourceTileGroup.getFontSize());

      sourceTileGroup.getTiles().stream().forEach(tile -> addAuthorizedTile(tile, tileGroup));

      // A group whose tiles were all rejected is omitted rather than shown empty.
      if (!tileGroup.getTiles().isEmpty()) {
        this.tileGroups.add(tileGroup);
      }
    }
  }

  private static void addAuthorizedTile(GenericTile tile, GenericTileGroup tileGroup) {
    if ((new LandingPageAuthorizer()).check(tile).isValid()) {
      tileGroup.addTile(tile);
    }
  }

  public List<GenericTileGroup> getTileGroups() {
    return this.tileGroups;
  }
}
