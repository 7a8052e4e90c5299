/*
 * Collects all bookmarks for the current user in the current group project as Type_Bookmark
 * objects. Project bookmarks come first, then the user's saved bookmarks. Each one passes through
 * BookmarkBuilder with WGS84 reprojection. Failures are logged, not thrown, so callers always get
 * a list, possibly partial or empty.
 */
package com.tormerel.functions.impl.bookmark.build;

import com.tormerel.comm.beans.esri.Type_Bookmark;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geobookmarks.BookmarkList;
import com.tormerel.functions.impl.geobookmarks.GeoBookmark;
import com.tormerel.functions.impl.geobookmarks.convert.GeoBookmarkConverter;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BookmarkListBuilder {

	/**
	 * build never clears this list, so calling build twice on one instance appends every bookmark
	 * again.
	 */
	private List<Type_Bookmark> bookmarks = new ArrayList<Type_Bookmark>();
	private BookmarkList bookmarkList;

	/**
	 * If loading the list throws, neither add step runs and the empty list is returned. Each add
	 * step catches its own errors, so one failing source still keeps entries already added and
	 * lets the other source run.
	 */
	public List<Type_Bookmark> build() {
		try {
			loadBookmarkList();
			addProjectBookmarks();
			addUserBookmarks();
		} catch (final Exception e1) {
			Logs.GEOSERVER.error(String.format("Failure when building the JSON string from the bookmarks: %s", e1));
		}
		return bookmarks;
	}

	private void loadBookmarkList() {
		// Loads the bookmark list through the current session user for the required group project.
		bookmarkList = SessionUserResolver.getCurrentUser().storeUser(GroupProjectSession.requireGroupProject());
	}

	private void addProjectBookmarks() {
		try {
			for (final GeoBookmark bookmark : bookmarkList.getProjectBookmarks())
				bookmarks.add(toTypeBookmark(bookmark));
		} catch (final Exception e1) {
			Logs.CONFIG.error(
					String.format("Failure when getting geo-bookmarks configured in current project: %s", e1));
		}
	}

	private static Type_Bookmark toTypeBookmark(final GeoBookmark bookmark) {
		// Each project bookmark gets a fresh builder, so no reprojection state is shared between
		// bookmarks.
		return new BookmarkBuilder().setBookmark(bookmark).toWgs84().build();
	}

	private void addUserBookmarks() {
		try {
			// User bookmarks are stored records, so they are converted to GeoBookmark before going
			// through the same builder as project bookmarks.
			for (final GEO_BOOKMARK bookmark : bookmarkList.getUserBookmarks())
				bookmarks.add(toTypeBookmark(GeoBookmarkConverter.toGeoBookmark(bookmark)));
		} catch (final Exception e1) {
			Logs.CONFIG.error(String.format("Failure when getting geo-bookmarks saved by current user: %s", e1));
		}
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
