/*
 * Builds the client bookmark list by converting the user's stored bookmarks, then the project's
 * configured ones, and sorting the combined list. The sort first groups by type string, so config
 * entries come before user entries. Within a type it orders names with the comparator for the
 * session locale. If converting the configured bookmarks fails, the failure is logged and the
 * entries added so far stay in the list.
 */
package com.tormerel.functions.impl.geobookmarks.convert;

import com.tormerel.comm.beans.wocomm_cs.BOOKMARKS_Client;
import com.tormerel.comm.beans.wocomm_cs.BOOKMARK_Client;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.language.CollatedValue;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.geobookmarks.BookmarkStore;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;

import java.util.Collections;
import java.util.Comparator;

/**
 * Provides method for converting {@link GEO_BOOKMARK} elements and configured bookmarks
 * to the WoCommCS {@link BOOKMARKS_Client}.
 * 
 */
public class BookmarkClientBuilder {

    private BookmarkClientBuilder() {
    }

    public static BOOKMARKS_Client toClient(BookmarkStore storage) {
        BOOKMARKS_Client client = new BOOKMARKS_Client();
        // The order of appending does not affect the result, because sortBookmarks reorders the
        // whole list afterwards.
        addUserBookmarks(storage, client);
        addConfiguredBookmarks(storage, client);
        sortBookmarks(client);
        return client;
    }

    /* add bookmarks from datastore */
    private static void addUserBookmarks(BookmarkStore storage, BOOKMARKS_Client client) {
        for (GEO_BOOKMARK b : storage.getBookmarks()) {
            BOOKMARK_Client bookmark = BookmarkConverter.toClient(b);
            client.getBOOKMARKS().add(bookmark);
        }
    }

    /* add bookmarks defined in config file */
    private static void addConfiguredBookmarks(BookmarkStore storage, BOOKMARKS_Client client) {
        try {
            for (BookmarkEntry b : storage.getConfigured()) {
                BOOKMARK_Client bookmark = BookmarkConverter.configToClient(b);
                client.getBOOKMARKS().add(bookmark);
            }
        } catch (Exception e){
            // Configured entries converted before the failure stay in the list, and user bookmarks
            // are unaffected.
            Logs.CONFIG.error("failure when getting bookmarks configured in current project");
        }
    }

    private static void sortBookmarks(BOOKMARKS_Client client) {
        Collections.sort(client.getBOOKMARKS(), new BookmarkComparator());
    }

    static class BookmarkComparator implements Comparator {
        public int compareBookmarks(BOOKMARK_Client first, BOOKMARK_Client second) {
            if (first == null && second == null) {
                return 0;
            }
            if (first == null && second != null) {
                // Null entries sort after all non-null ones.
                return 1;
            }
            if (first != null && second == null) {
                return -1;
            }
            // compare on type level ('config' comes before 'user')
            int result = (first.getType() == null ? "" : first.getType()).compareTo(second.getType() == null ? "" : second.getType());
            if (result != 0) {
                return result;
            }
            String firstName = first.getName() == null ? "" : first.getName();
            String secondName = second.getName() == null ? "" : second.getName();
            // compare on name level if equal on types
            Comparator comparator = TextUtil.getComparator(SupportedLocale.fromSession());
            return CollatedValue.of(firstName, comparator).compareTo(CollatedValue.of(secondName, comparator));
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The comparator is raw, so an element that is not a BOOKMARK_Client throws
            // ClassCastException here.
            return compareBookmarks((BOOKMARK_Client) o1, (BOOKMARK_Client) o2);
        }
    }

}
