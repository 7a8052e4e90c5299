package com.tormerel.core.authorization;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.users.User;
import com.tormerel.functions.impl.geobookmarks.BookmarkStore;

/**
 * This class is a helper-class providing user-specific geo-bookmarks.
 */
public class GeoBookmarksProvider {

  /**
   * Bookmarks are always read for this fixed user, never for the session's user.
   */
  private final User user;

  public GeoBookmarksProvider(User user) {
    this.user = user;
  }

  /**
   * Obtains an accessor to read geobookmarks for this user.
   * 
   * @param project
   *          the project to get the bookmarks for.
   */
  public BookmarkStore getGeoBookmarks(Project project) {
    // Opens a new store on each call. Nothing is cached here.
    return BookmarkStore.create(project, this.user);
  }
}
