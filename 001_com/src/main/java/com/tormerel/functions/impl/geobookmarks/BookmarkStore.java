/*
 * Pairs one user's stored bookmarks for a project with per-instance copies of the bookmarks
 * configured in the current project session. add and removeByName change the stored list while
 * holding the instance lock. Each of them saves the whole GEO_BOOKMARKS object straight after its
 * change.
 */
package com.tormerel.functions.impl.geobookmarks;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.util.cache.GeoBookmarksResource;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARKS;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds bookmarks of the individual user in a {@link GEO_BOOKMARKS} instance, 
 * while persisting all modifications.
 * In addition holds a copy of bookmarks configured for the current project.
 * 
 */
public class BookmarkStore {
    private GEO_BOOKMARKS store;
    private List<BookmarkEntry> configured;

    private BookmarkStore(List<BookmarkEntry> configured, GEO_BOOKMARKS store) {
        // Each entry is copied through the copy constructor, so edits to these entries do not
        // reach the session's own objects.
        this.configured = copyList(configured);
        this.store = store;
    }

    private static List<BookmarkEntry> copyList(List<BookmarkEntry> source) {
    	return source.stream().<BookmarkEntry>map((b) -> new BookmarkEntry(b)).collect(Collectors.<BookmarkEntry>toList());
    }
    
    public static BookmarkStore create(Project project, User user) {
        // The configured list comes from the current project session; project and user are used
        // only to load the stored bookmarks.
        return new BookmarkStore(loadConfigured(), loadStored(project, user));
    }
  
    
    private static List<BookmarkEntry> loadConfigured() {
        return ProjectSession.getCurrent().getGeobookmarks();
    }

    private static GEO_BOOKMARKS loadStored(Project project, User user) {
        GEO_BOOKMARKS bookmarks = GeoBookmarksResource.load(project, user);
        // A missing stored resource is replaced by an empty container, so store is not null
        // afterwards.
        if (bookmarks == null) {
            bookmarks = new GEO_BOOKMARKS();
        }
        return bookmarks;
    }

    private void persist() {
        GeoBookmarksResource.save(store);
    }
    /**
     * Works as replace-by-name: every stored bookmark with an equal name is dropped before the new
     * one is appended at the end. The new bookmark's name must not be null, since it is
     * dereferenced.
     */
    public synchronized void add(GEO_BOOKMARK bookmark) {
        // remove previous bookmark with the same name
        for (Iterator<GEO_BOOKMARK> it = store.getGEO_BOOKMARKS().iterator(); it.hasNext();) {
            GEO_BOOKMARK bm = it.next();
            if (bookmark.getName().equals(bm.getName())) {
                it.remove();
            }
        }
        // add new bookmark
        store.getGEO_BOOKMARKS().add(bookmark);
        // save changes
        persist();
    }

    public synchronized void removeByName(String name) {
        if (name != null) {
            for (Iterator<GEO_BOOKMARK> it = store.getGEO_BOOKMARKS().iterator(); it.hasNext();) {
                GEO_BOOKMARK bm = it.next();
                if (name.equals(bm.getName())) {
                    it.remove();
                }
            }
            // The list is saved even when no bookmark matched; a null name skips both removal and
            // saving.
            persist();
        }
    }


    public List<GEO_BOOKMARK> getBookmarks() {
        // This is the same list that add and removeByName modify, not a copy.
        return store.getGEO_BOOKMARKS();
    }

    public List<BookmarkEntry> getConfigured() {
        return configured;
    }
}
