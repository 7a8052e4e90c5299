/*
 * Creates or deletes a geo bookmark for the current user in the current project and answers with
 * the user's complete bookmark list afterwards. process casts the generic request and delegates to
 * manageBookmark, which chooses the action from the request's subaction. For creation,
 * toGeoBookmark copies the request's name, envelope, center point and scale into a new
 * GEO_BOOKMARK.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MANAGE_BOOKMARK_Client;
import com.tormerel.comm.beans.wocomm_cs.MANAGE_BOOKMARK_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.geobookmarks.BookmarkStore;
import com.tormerel.functions.impl.geobookmarks.convert.BookmarkClientBuilder;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;

public class ManageBookmarkController extends AbstractRequestHandler {

    private static final long serialVersionUID = 13566720591952784L;

    public void manageBookmark(final GET_MANAGE_BOOKMARK_Client request, final RES_Client res) {
        final MANAGE_BOOKMARK_Client responseObj = new MANAGE_BOOKMARK_Client();

        // Requires a current user and a ready project session; both are read without checks.
        final BookmarkStore bookmarks = SessionUserResolver.getCurrentUser()
                .getGeoBookmarks(ProjectSession.getCurrent().getProject());

        final Subaction_List subactionList = request.getSubaction();
        // Comparing from the constant side means a null subaction does not throw here but reaches
        // the error branch.
        if (Subaction_List.CREATE___BOOKMARK.equals(subactionList)) {
            final GEO_BOOKMARK bookmark = toGeoBookmark(request);
            bookmarks.add(bookmark);

        } else if (Subaction_List.DELETE___BOOKMARK.equals(subactionList)) {
            // Deletion is keyed only by the request's name; the request's coordinate and scale
            // fields are ignored in this case.
            bookmarks.removeByName(request.getName());

        } else {
            // An unknown or null subaction aborts before MANAGE_BOOKMARK is set, so the response
            // carries no bookmark list.
            throw UncheckedException.newMessageBuilder("invalid subaction (" + subactionList + ") for GET_MANAGE_BOOKMARK request");
        }

        // The whole store after the change is returned, not only the added or removed entry.
        responseObj.setBOOKMARKS(BookmarkClientBuilder.toClient(bookmarks));
        res.setMANAGE_BOOKMARK(responseObj);
    }

    /**
     * Copies the envelope (xmin, ymin, xmax, ymax), the point (x, y) and the scale field by field,
     * with no checks on the values.
     */
    private static GEO_BOOKMARK toGeoBookmark(final GET_MANAGE_BOOKMARK_Client request) {
        final GEO_BOOKMARK geoBookmark = new GEO_BOOKMARK();
        geoBookmark.setName(request.getName());
        geoBookmark.setXmin(request.getXmin());
        geoBookmark.setYmin(request.getYmin());
        geoBookmark.setXmax(request.getXmax());
        geoBookmark.setYmax(request.getYmax());
        geoBookmark.setX(request.getX());
        geoBookmark.setY(request.getY());
        geoBookmark.setScale(request.getScale());
        return geoBookmark;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Any Request type other than GET_MANAGE_BOOKMARK_Client fails here with a
        // ClassCastException.
        final GET_MANAGE_BOOKMARK_Client manageBookmarkClient = (GET_MANAGE_BOOKMARK_Client) request;

        manageBookmark(manageBookmarkClient, response);
    }
}
