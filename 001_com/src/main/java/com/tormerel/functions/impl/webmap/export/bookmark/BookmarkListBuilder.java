/*
 * Collects the current user's bookmarks for the current project. Project-configured bookmarks come
 * first, then the ones the user saved, and each goes through BookmarkBuilder with WGS84
 * reprojection. Each stage catches and logs its own errors, so a failure keeps whatever was
 * already added. If loading the store fails, build returns an empty list.
 */
package com.tormerel.functions.impl.webmap.export.bookmark;

import com.tormerel.comm.beans.esri.Type_Bookmark;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.geobookmarks.BookmarkStore;
import com.tormerel.functions.impl.geobookmarks.convert.BookmarkConverter;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BookmarkListBuilder {

	/**
	 * Never cleared, so each call to build appends to the entries from earlier calls.
	 */
	private List<Type_Bookmark> bookmarks = new ArrayList<>();
	private BookmarkStore store;

	public List<Type_Bookmark> build() {
		try {
			// The store must be loaded first, because both later stages read it.
			loadStore();
			loadConfigured();
			loadStored();
		} catch (final Exception e) {
			Logs.GEOSERVER.error(String.format("Failure when building the JSON string from the bookmarks: %s", e));
		}
		return bookmarks;
	}

	private void loadStore() {
		store = SessionUserResolver.getCurrentUser().getGeoBookmarks(ProjectSession.getCurrent().getProject());
	}

	private void loadConfigured() {
		try {
			for (final BookmarkEntry entry : store.getConfigured()) {
				// An exception from one entry ends this loop, keeping the entries added before it.
				bookmarks.add(toTypeBookmark(entry));
			}
		} catch (final Exception e) {
			Logs.CONFIG.error(String.format("Failure when getting geo-bookmarks configured in current project: %s", e));
		}
	}

	private static Type_Bookmark toTypeBookmark(final BookmarkEntry entry) {
		return new BookmarkBuilder().withEntry(entry).withReprojection().build();
	}

	private void loadStored() {
		try {
			for (final GEO_BOOKMARK bookmark : store.getBookmarks()) {
				// Saved records are turned into entries first, so both kinds go through the same
				// builder.
				final BookmarkEntry entry = BookmarkConverter.toConfig(bookmark);
				bookmarks.add(toTypeBookmark(entry));
			}
		} catch (final Exception e) {
			Logs.CONFIG.error(String.format("Failure when getting geo-bookmarks saved by current user: %s", e));
		}
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
