/*
 * Builds the geo bookmarks client bean for the session user. With no user it returns an empty
 * bean. Otherwise it converts the user's bookmarks for the context's project and copies the
 * project's bookmark settings onto the bean. getClient wraps the build in start and end logging,
 * and createResponse returns the bean that getClient builds.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.BOOKMARKS_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.impl.geobookmarks.convert.BookmarkClientBuilder;

/**
 * constructs the client message for the geo bookmarks
 */

public class BookmarksProvider extends BaseHandler<BOOKMARKS_Client> {


    /**
     * constructor
     *
     * @param context the controller context
     */
    public BookmarksProvider(ControllerContext context) {
        super(context);
    }

    /**
     * @return the created client
     */
    public BOOKMARKS_Client getClient() {
        logStart();
        try {
            return createClient();
        } finally {
            logEnd();
        }
    }

    private BOOKMARKS_Client createClient() {

        // Without a session user there are no bookmarks to convert, so an empty bean is returned
        // and neither the save flag nor the alias is set on it.
        if (SessionUserResolver.getCurrentUser() == null) {
            return new BOOKMARKS_Client();
        }

        BOOKMARKS_Client client = BookmarkClientBuilder.toClient(SessionUserResolver.getCurrentUser().getGeoBookmarks(getAuthorization().getProject()));
        client.setSave_User_Bookmarks(getAuthorization().getProject().getBookmarkSettings().isSaveUserBookmarks());

        // The alias is optional: when absent, the bean's alias stays unset; when present, its text
        // comes from TextUtil2.getText.
        if (getAuthorization().getProject().getBookmarkSettings().getBookmarksAlias().isPresent()) {
            client.setAlias(TextUtil2.getText(getAuthorization().getProject().getBookmarkSettings().getBookmarksAlias().get()));
        }

        return client;
    }

    @Override
    public AGui5Bean createResponse() {
        return getClient();
    }

}
