/*
 * Fills the query lists of the client init object, for both project-defined and user queries.
 * First the full-text response builder runs. Then the layers that the current user may query
 * attributively are collected, without search-hit layers and without geolocators that are only for
 * external calls. A list builder is picked from the context and config flags, filled, and its
 * mobile or desktop list is set on the client. The context stays in quiet mode for the whole run.
 */
package com.tormerel.functions.controller.fulltext;

import com.tormerel.comm.beans.wocomm_cs.INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_FULL_TEXT_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_List;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.SEARCHCATEGORIES_Config;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.builder.AbstractClientController;
import com.tormerel.functions.controller.builder.ControllerContext;
import com.tormerel.functions.controller.builder.ResponseBuilders;
import com.tormerel.functions.geoserver.geocoding.query.layer.Geolocator;
import com.tormerel.functions.impl.fts.query.user.layer.SearchHit;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.filter.QueryFilter;
import com.tormerel.gui.query.lists.BasicListBuilder;
import com.tormerel.gui.query.lists.CategorizedLayerListBuilder;
import com.tormerel.gui.query.lists.CategorizedListBuilder;
import com.tormerel.gui.query.lists.LayerListBuilder;
import com.tormerel.gui.query.lists.ListBuilder;

import java.util.Iterator;
import java.util.List;

public class QueryListProvider extends AbstractClientController {
  public QueryListProvider(ControllerContext context) {
    super(context);
  }

  public Query_List populateQueryList() {
    begin();
    // The finally block always resets quiet to false, not to the value it had before.
    getContext().setQuiet(true);
    try {
      fillQueryLists(getContext().getClient());
    } finally {
      getContext().setQuiet(false);
      end();
    }

    // The lists reach the caller only through the init client on the context, never through this
    // return value.
    return null;
  }

  private void fillQueryLists(INIT_Client init) {
    // The built value is discarded, so this call matters here only for what the builder does with
    // the shared context, and it runs before any list is filled.
    ResponseBuilders.createBuilder(getContext(), QUERY_FULL_TEXT_Client.class).build();

    List<UserLayer> authQueries = getAuthorizedQueries();
    ListBuilder listBuilder = createQueryListBuilder();
    listBuilder.fill(getContext().getProjectConfig(), loadUserQueries(), authQueries);
    if (GuiResolver.isMobile()) {
      init.setQUERY_LIST(listBuilder.getMobileQueryList());
    } else {
      init.setQUERY_LIST(listBuilder.getQueryList());
    }

    init.setUSER_QUERY_LIST(listBuilder.getUserQueryList());
  }

  /**
   * Removes entries in place through the iterator, so the list returned by listAuthorized must be
   * modifiable. Throws when there is no current user.
   */
  private static List<UserLayer> getAuthorizedQueries() {
    List<UserLayer> authorizedQueries = SessionUserResolver.getCurrentUserOrThrow()
        .listAuthorized(UserLayer.class, EAuthorizableAction.QUERY_ATTRIBUTIVE);
    Iterator<UserLayer> iterator = authorizedQueries.iterator();
    while (iterator.hasNext()) {
      UserLayer layer = iterator.next();
      if (layer instanceof SearchHit) {
        iterator.remove();
      }
      // The cast assumes every Geolocator carries a GEOLOCATOR_Config.
      if (layer instanceof Geolocator && ((GEOLOCATOR_Config) ((Geolocator) layer).getConfig()).isExternalcall_Only()) {
        iterator.remove();
      }
    }
    return authorizedQueries;
  }

  /**
   * If creating the filter fails with an UncheckedException, the error is logged and null is
   * passed on to the list builder. Other exception types propagate to the caller.
   */
  private QueryFilter loadUserQueries() {
    try {
      return getContext().getFilterContext().createFilter(getContext().getProjectConfig());
    } catch (UncheckedException ex) {
      logError(ex);
    }

    return null;
  }

  private static void logError(UncheckedException ex) {
    ex.log();
  }

  /**
   * The categorized flag wins over search categories. Example: not categorized, search categories
   * configured and a layer list present gives a CategorizedLayerListBuilder; with no search
   * categories and no layer list it gives a BasicListBuilder.
   */
  private ListBuilder createQueryListBuilder() {
    if (getContext().isCategorized()) {
      return new LayerListBuilder(getLayerListConfig());
    } else if (hasSearchCategories()) {
      return createCategorizedListBuilder();
    } else {
      return createBasicListBuilder();
    }
  }

  private ListBuilder createBasicListBuilder() {
    if (getContext().isWithLayerList()) {
      return new LayerListBuilder(getLayerListConfig());
    } else {
      return new BasicListBuilder();
    }
  }

  private ListBuilder createCategorizedListBuilder() {
    if (getContext().isWithLayerList()) {
      return new CategorizedLayerListBuilder(getLayerListConfig());
    } else {
      return new CategorizedListBuilder();
    }
  }

  private boolean hasSearchCategories() {
    // Only checks that a search-categories config exists, not what it contains.
    return getContext().getProjectConfig().getConfig(SEARCHCATEGORIES_Config.class) != null;
  }

  private LAYERLIST_Config getLayerListConfig() {
    return getContext().getProjectConfig().getConfig(LAYERLIST_Config.class);
  }

  @Override
  public AGui5Bean createBean() {
    return populateQueryList();
  }
}
