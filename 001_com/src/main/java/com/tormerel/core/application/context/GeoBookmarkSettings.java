/*
 * Reads the geo bookmark settings from the project configuration once, at construction. These are
 * the bookmark entries converted from their config form, an optional alias resource bundle and a
 * flag for saving user bookmarks. Each loader looks up the bookmark configuration on its own. When
 * the configuration is absent, the defaults stay in place: an empty list, an empty alias and
 * false. The getters hand out the stored objects, so the list returned by getBookmarks is the
 * instance held here.
 */
package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.GEO_BOOKMARKS_Config;
import com.tormerel.core.config.project.GEO_BOOKMARK_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.geobookmarks.convert.BookmarkConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Geo bookmark settings as supplied by the configuration
 */
public class GeoBookmarkSettings {
	private List<BookmarkEntry> bookmarks;
	private Optional<RESOURCE_BUNDLE> bookmarksAlias;
	private boolean saveUserBookmarks;


	public GeoBookmarkSettings(final Project project) {
		// Defaults are set before validation so that each loader only has to overwrite them when
		// configuration exists.
		this.bookmarks = new ArrayList<>();
		this.bookmarksAlias = Optional.empty();

		// Commons Lang Validate.notNull throws NullPointerException with this message for a null
		// project.
		Validate.notNull(project, "Argument with project must not be null!");

		loadBookmarks(project);
		loadBookmarksAlias(project);
		loadSaveUserBookmarks(project);
	}


	private void loadBookmarks(final Project project) {
		GEO_BOOKMARKS_Config config = project.getConfig(GEO_BOOKMARKS_Config.class);
		if (config == null) {
			return;
		}

		final List<GEO_BOOKMARK_Config> cfgBookmarks = config.getGEO_BOOKMARKS();
		for (final GEO_BOOKMARK_Config cfgBookmark : cfgBookmarks) {
			// Entries keep the configured order because each converted bookmark is appended in
			// turn.
			BookmarkEntry entry = BookmarkConverter.fromConfig(cfgBookmark);
			this.bookmarks.add(entry);
		}
	}


	private void loadBookmarksAlias(final Project project) {
		GEO_BOOKMARKS_Config config = project.getConfig(GEO_BOOKMARKS_Config.class);
		if (config == null) {
			return;
		}

		// A configuration without an alias still leaves the Optional empty, the same as having no
		// configuration at all.
		this.bookmarksAlias = Optional.ofNullable(config.getGeo_Bookmarks_Alias());
	}


	private void loadSaveUserBookmarks(final Project project) {
		GEO_BOOKMARKS_Config config = project.getConfig(GEO_BOOKMARKS_Config.class);
		if (config != null) {
			this.saveUserBookmarks = config.isSave_User_Bookmarks();
		}
		else {
			this.saveUserBookmarks = false;
		}
	}


	public List<BookmarkEntry> getBookmarks() {
		return this.bookmarks;
	}


	public Optional<RESOURCE_BUNDLE> getBookmarksAlias() {
		return this.bookmarksAlias;
	}


	public boolean isSaveUserBookmarks() {
		return this.saveUserBookmarks;
	}


	@Override
	public String toString() {
		// Reflection-based output lists every field, including the full bookmark list.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
