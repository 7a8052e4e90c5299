/*
 * Handles a bookmark request for the current user in the current group project. It either adds a
 * bookmark built from the request's extent, center point and scale, or deletes one by name, and
 * then writes the user's whole updated bookmark list into the response. process is the generic
 * entry point: it casts the request and delegates to manageBookmark.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MANAGE_BOOKMARK_Client;
import com.tormerel.comm.beans.wocomm_cs.MANAGE_BOOKMARK_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.geobookmarks.BookmarkList;
import com.tormerel.functions.impl.geobookmarks.conversion.BookmarkConverter;
import com.tormerel.functions.impl.geobookmarks.data.GEO_BOOKMARK;

public class ManageBookmarkController extends AbstractRequestController {

    private static final long serialVersionUID = 13566720591952784L;

    public void manageBookmark(GET_MANAGE_BOOKMARK_Client request, RES_Client response) {
        // create or delete bookmark
        BookmarkList bookmarkList = SessionUserResolver.getCurrentUser().getBookmarks(
                GroupProjectSession.requireGroupProject());
        // The constants are compared with equals on the constant side, so a null subaction falls
        // through to the exception instead of failing with a NullPointerException.
        Subaction_List subaction = request.getSubaction();
        if (Subaction_List.CREATE___BOOKMARK.equals(subaction)) {
            bookmarkList.addBookmark(toGeoBookmark(request));
        } else if (Subaction_List.DELETE___BOOKMARK.equals(subaction)) {
            bookmarkList.deleteBookmark(request.getName());
        } else {
            // Any subaction other than create or delete throws before the response is touched, so
            // the bookmark list is left unchanged.
            throw UncheckedException.ni("invalid subaction (" + subaction + ") for GET_MANAGE_BOOKMARK request");
        }

        // send updated bookmarks to client
        MANAGE_BOOKMARK_Client managerBookmarkClient = new MANAGE_BOOKMARK_Client();
        // The response carries every bookmark left after the change, not just the one that was
        // added or removed.
        managerBookmarkClient.setBOOKMARKS(BookmarkConverter.toBookmarks(bookmarkList));
        response.setMANAGE_BOOKMARK(managerBookmarkClient);
    }

    /**
     * Copies the name, the envelope bounds (xmin, ymin, xmax, ymax), the center x/y and the scale
     * one-to-one from the request, without validating them.
     */
    private static GEO_BOOKMARK toGeoBookmark(GET_MANAGE_BOOKMARK_Client request) {
        GEO_BOOKMARK bookmark = new GEO_BOOKMARK();
        bookmark.setName(request.getName());
        bookmark.setXmin(request.getXmin());
        bookmark.setYmin(request.getYmin());
        bookmark.setXmax(request.getXmax());
        bookmark.setYmax(request.getYmax());
        bookmark.setX(request.getX());
        bookmark.setY(request.getY());
        bookmark.setScale(request.getScale());
        return bookmark;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // The cast throws ClassCastException if a request of another type is routed to this
        // controller.
        manageBookmark((GET_MANAGE_BOOKMARK_Client) request, response);
    }

}
