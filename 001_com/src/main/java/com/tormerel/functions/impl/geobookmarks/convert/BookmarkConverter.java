/*
 * Converts between the bookmark forms: stored user bookmarks, configuration entries, the client
 * bean, Type_Bookmark with its envelope, and a geometry envelope. Every method except fromConfig
 * throws a NullPointerException with a shared message when given a null argument, through
 * Validate.notNull. The client conversions tag results with the type "user" or "config". User
 * bookmarks keep their x, y and scale. Configured ones carry only the extent, plus a separate id
 * and display name.
 */
package com.tormerel.functions.impl.geobookmarks.convert;

import com.tormerel.comm.beans.esri.Type_Bookmark;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.wocomm_cs.BOOKMARK_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.core.config.project.GEO_BOOKMARK_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;

import org.apache.commons.lang3.Validate;

/**
 * Conversion methods
 * 
 */
public class BookmarkConverter {

    private static final String nullBookmarkMessage = "Argument with bookmark must not be null!";

    private BookmarkConverter() {
    }

    /* convert {@link GEO_BOOKMARK} to {@link BOOKMARK_Client} */
    public static BOOKMARK_Client toClient(GEO_BOOKMARK b) {
        Validate.notNull(b, nullBookmarkMessage);

        BOOKMARK_Client bookmark = new BOOKMARK_Client();
        // BookmarkClientBuilder also sorts on the "user" and "config" type strings, and config
        // sorts first there.
        bookmark.setType("user");

        bookmark.setName(b.getName());
        bookmark.setXmin(b.getXmin());
        bookmark.setXmax(b.getXmax());
        bookmark.setYmin(b.getYmin());
        bookmark.setYmax(b.getYmax());

        // Only stored bookmarks supply x, y and scale; configToClient leaves them unset.
        bookmark.setX(b.getX());
        bookmark.setY(b.getY());
        bookmark.setScale(b.getScale());
        return bookmark;
    }

    /* convert {@link GEO_BOOKMARK} to {@link BookmarkEntry} */
    public static BookmarkEntry toConfig(GEO_BOOKMARK b) {
        Validate.notNull(b, nullBookmarkMessage);
        BookmarkEntry bookmark = new BookmarkEntry();
        bookmark.setName(b.getName());
        bookmark.setXmin(b.getXmin());
        bookmark.setXmax(b.getXmax());
        bookmark.setYmin(b.getYmin());
        bookmark.setYmax(b.getYmax());
        return bookmark;
    }

    /* convert {@link BookmarkEntry}  to {@link BOOKMARK_Client} */
    public static BOOKMARK_Client configToClient(BookmarkEntry b) {
        Validate.notNull(b, nullBookmarkMessage);
        BOOKMARK_Client bookmark = new BOOKMARK_Client();
        bookmark.setType("config");
        // The entry name becomes the client id, while the display name is the text looked up from
        // the entry's bundle.
        bookmark.setId(b.getName());
        bookmark.setName(TextUtil2.getText(b.getBundle()));
        bookmark.setXmin(b.getXmin());
        bookmark.setXmax(b.getXmax());
        bookmark.setYmin(b.getYmin());
        bookmark.setYmax(b.getYmax());
        return bookmark;
    }

    /* convert {@link BookmarkEntry} to {@link Type_Bookmark} */
    public static Type_Bookmark toTypeBookmark(BookmarkEntry bookmark) {
        Validate.notNull(bookmark, nullBookmarkMessage);
        Type_Bookmark b = new Type_Bookmark();
        // For a BookmarkEntry, the identifier and the name are the same value.
        b.setName(bookmark.getIdentifier()); // setName contains identifier()
        Type_Envelope e = new Type_Envelope();
        e.setXmin(bookmark.getXmin());
        e.setYmin(bookmark.getYmin());
        e.setXmax(bookmark.getXmax());
        e.setYmax(bookmark.getYmax());
        b.setExtent(e);
        return b;
    }

    /* convert {@link BookmarkEntry} to {@link EnvelopeSyn} in the spatial reference of the current map service */
	public static EnvelopeSyn toEnvelope(BookmarkEntry bookmark) {
		Validate.notNull(bookmark, nullBookmarkMessage);
        // Only the min and max corners are taken from the entry. The spatial reference is not
        // stored on it; it is resolved from the current map service at call time.
        EnvelopeSyn e = new EnvelopeSyn(Coordinate.xy(bookmark.getXmin(), bookmark.getYmin()), Coordinate.xy(bookmark.getXmax(), bookmark.getYmax()), MapServiceContext.getCurrent().resolveSpatialReference());
		return e;
	}
	
    /* create a {@link BookmarkEntry} from a {@link GEO_BOOKMARK_Config}
     * (used in fetching a configured bookmark from a config object) */
    public static BookmarkEntry fromConfig(GEO_BOOKMARK_Config cp) {
        BookmarkEntry e = new BookmarkEntry();
        // The external call id becomes the entry name and therefore its identifier. cp is
        // dereferenced without a null check, so it must not be null.
        e.setName(cp.getExtcallid());
        e.setBundle(cp.getGeo_Bookmark_Name());
        e.setXmin(cp.getXmin());
        e.setYmin(cp.getYmin());
        e.setXmax(cp.getXmax());
        e.setYmax(cp.getYmax());
        return e;
    }
    
}
