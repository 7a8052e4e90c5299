/*
 * Fills the query list and the user query names of the init response from the queries the current
 * user may run attributively. The tree builder is chosen by mode: the styled builder with the
 * layer list config in map or toolbar mode, otherwise the categorized builder when search
 * categories are configured, else the per-project builder. Full-text query functions are removed
 * before the tree is loaded. The full-text search section is also published to the same response
 * along the way. The context is set quiet for the whole run and reset in finally.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_List;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.SEARCHCATEGORIES_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.fts.FtsUserQueryFunction;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserQueryStore;
import com.tormerel.gui.queries.AbstractQueryClientBuilder;
import com.tormerel.gui.queries.CategorizedQueryTreeBuilder;
import com.tormerel.gui.queries.ProjectQueryTreeBuilder;
import com.tormerel.gui.queries.StyledQueryTreeBuilder;

import java.util.Iterator;
import java.util.List;

public class QueryListBuilder extends BaseHandler<Query_List> {

    public QueryListBuilder(ControllerContext authorization) {
        super(authorization);
    }


    public Query_List publishQueryList() {
        logStart();
        // Quiet is set before the work and cleared in finally, so it is reset even when building
        // throws.
        getAuthorization().setQuiet(true);
        try {
            fillQueryList(getAuthorization().getClientResponse());
            return null;

        } finally {
            getAuthorization().setQuiet(false);
            logEnd();
        }
    }

    private void fillQueryList(INIT_Client response) {
        UserQueryStore user_queries = null;
        try {
            // If the user's stored queries fail to load, the error is logged and the build
            // continues. treeBuilder.load then receives null for them.
            user_queries = getAuthorization().getUser().getUserQueries(getAuthorization().getProject());
        } catch (UncheckedException e) {
            e.log();
        }
        AbstractQueryClientBuilder treeBuilder = null;
        if (getAuthorization().isMapMode() || getAuthorization().isToolbarsEnabled()) {
            // Build Query TreeList
            final LAYERLIST_Config layerlist = getAuthorization().getProject().getConfig(LAYERLIST_Config.class);
            treeBuilder = new StyledQueryTreeBuilder(layerlist);
        } else {
            // Build Query TreeList
            if (getAuthorization().getProject().getConfig(SEARCHCATEGORIES_Config.class) != null) {
                // Categorized
                treeBuilder = new CategorizedQueryTreeBuilder();
            } else {
                treeBuilder = new ProjectQueryTreeBuilder();
            }
        }
        // Publishes the full-text search section onto the same response through the registry; the
        // null return value is ignored.
        ResponseBuilderRegistry.create(getAuthorization(), QUERY_FULL_TEXT_Client.class).createResponse();
        // The allowed list is filtered in place through its iterator below, so it must be
        // modifiable.
        List<UserQueryContainer> values = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryContainer.class, EAuthorizableAction.QUERY_ATTRIBUTIVE);
        for (Iterator<UserQueryContainer> iterator = values.iterator(); iterator.hasNext();) {
            final UserQueryContainer container = iterator.next();
            if (container instanceof FtsUserQueryFunction) {
                iterator.remove();
            }
        }
        treeBuilder.load(getAuthorization().getProject(), user_queries, values);
        // Mobile clients get only the form queries; all others get every query. The user query
        // names are set in both cases.
        if (ClientFacade.isMobile()) {
            response.setQUERY_LIST(treeBuilder.getFormQueries());
        } else {
            response.setQUERY_LIST(treeBuilder.getAllQueries());
        }
        response.setUSER_QUERY_LIST(treeBuilder.getQueryNames());
    }

    @Override
    public AGui5Bean createResponse() {
        return publishQueryList();
    }
}
