/*
 * Builds the full-text search description that goes into the client init response and stores it on
 * the context's client object. Display options are copied from the project's full-text config, and
 * server hit counts per subindex decide which global and thematic subindices are reported as
 * searchable. Thematic subindices that have hits become categories, ordered either alphabetically
 * or in the order of the configured thematic entries. A thematic category that matches no
 * configured entry aborts the build with an FTS error.
 */
package com.tormerel.functions.controller.fulltext;

import com.tormerel.comm.beans.wocomm_cs.Fts_Guiposition_List;
import com.tormerel.comm.beans.wocomm_cs.INDEX_CATEGORY_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_FULL_TEXT_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.THEMATIC_FTS_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.controller.builder.AbstractClientController;
import com.tormerel.functions.controller.builder.ControllerContext;
import com.tormerel.functions.impl.fts.FtsHelper;
import com.tormerel.functions.impl.fts.FtsLayers;
import com.tormerel.functions.impl.fts.FtsScope;
import com.tormerel.functions.impl.fts.IndexCategoryComparator;
import com.tormerel.functions.impl.fts.index.ids.FtsIdConverter;
import com.tormerel.functions.impl.fts.server.FtsServerSettings;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FullTextQueryProvider extends AbstractClientController {
  public FullTextQueryProvider(ControllerContext context) {
    super(context);
  }

  /**
   * Always returns null: the result reaches the caller only through the client object held by the
   * context. end() runs in the finally block, so it still runs when building throws, for example
   * on the thematic sorting error.
   */
  public QUERY_FULL_TEXT_Client populateFullText() {
    begin();
    try {
      getContext().getClient().setQUERY_FULL_TEXT(createQueryFullText());
    } finally {
      end();
    }

    return null;
  }

  private QUERY_FULL_TEXT_Client createQueryFullText() {
    // Without full-text support no log is opened and no hit counts are loaded, and null is passed
    // to the client setter.
    if (!getContext().getProject().isFtsAvailable())
      return null;

    // Try-with-resources closes the progress log once the bean is built, and also when an
    // exception leaves the block.
    try (ProgressLog log = new ProgressLog("Setting query full text information to the GET_INIT response", Logs.FTS_INDEX)) {
      // Maps a subindex name to its hit count; below, a name that is absent and a count of zero
      // are treated the same, as having no hits.
      Map<String, Long> hitInfo = FtsServerSettings.loadHitCounts(log);

      QUERY_FULL_TEXT_Client fts = new QUERY_FULL_TEXT_Client();
      FULLTEXT_SEARCH_Config ftsCfg = getContext().getProjectConfig().getConfig(FULLTEXT_SEARCH_Config.class);
      fts.setUse_Controlglow(ftsCfg.isUse_Controlglow());
      fts.setFts_Guiposition(Fts_Guiposition_List.fromValue(ftsCfg.getFts_Guiposition().value()));
      fts.setMax_Suggestions(BigInteger.valueOf(FtsIdConverter.maxSuggestions(getContext().getProjectConfig())));

      // In other modes the show flag is not copied and keeps whatever default the bean has.
      if (getContext().isCategorized() || getContext().isWithLayerList()) {
        fts.setShow_Fts_Search(ftsCfg.isShow_Fts_Search());
      }

      if (ftsCfg.getMetadata_Baseurl() != null) {
        String baseUrl = CaptionTextUtil.toText(ftsCfg.getMetadata_Baseurl());
        // The short info is only considered when a non-void base URL exists, so a configured short
        // info without a base URL is dropped. The base URL is passed through the URL worker before
        // it is stored.
        if (!Objects.isVoid(baseUrl)) {
          fts.setMetadata_Baseurl(UrlWorkerFactory.INSTANCE.create(baseUrl).getUrl());
          if (ftsCfg.getMetadata_Shortinfo() != null) {
            String shortInfo = CaptionTextUtil.toText(ftsCfg.getMetadata_Shortinfo());
            fts.setMetadata_Shortinfo(shortInfo);
          }
        }
      }

      // Global hits are checked separately from thematic ones; having one kind does not imply the
      // other.
      boolean hasGlobal = hasGlobalMatches(hitInfo);
      List<INDEX_CATEGORY_Client> sortedCategories = new ArrayList<INDEX_CATEGORY_Client>();
      boolean hasThematics = collectThematicCategories(hitInfo, ftsCfg, sortedCategories);

      fts.getINDEX_CATEGORIES().addAll(sortedCategories);
      fts.setHas_Global_Subindices(hasGlobal);
      fts.setHas_Thematic_Subindices(hasThematics);

      return fts;
    }
  }

  /**
   * Writes the ordered categories into the caller's sortedCategories list and returns true if at
   * least one thematic layer has hits. That result does not depend on the sort mode, but the
   * unsorted path can throw before returning.
   */
  private boolean collectThematicCategories(Map<String, Long> hitInfo, FULLTEXT_SEARCH_Config ftsCfg, List<INDEX_CATEGORY_Client> sortedCategories) {
    final List<INDEX_CATEGORY_Client> categories = new ArrayList<INDEX_CATEGORY_Client>();
    boolean hasThematics = false;
    for (UserLayer layer : FtsLayers.getSimulatedLayers(getContext().getProject(), FtsScope.THEMATIC)) {
      String subindex = FtsHelper.getQuerySubindexName(layer.getDefinition(), getContext().getProjectConfig());
      if (subindex != null) {
        Long hitCount = hitInfo.get(subindex);
        if (hitCount != null && hitCount.intValue() > 0) {
          INDEX_CATEGORY_Client category = new INDEX_CATEGORY_Client();
          category.setId(subindex);
          // A missing thematic name becomes an empty string rather than null.
          category.setName(StringUtils.defaultString(CaptionTextUtil.toText(layer.getDefinition().getConfig().getTHEMATIC_FTS().getThematic_Fts_Name())));
          categories.add(category);
          hasThematics = true;
        }
      }
    }

    if (ftsCfg.isSort_Thematic_Searches_Alphabetically()) {
      Collections.sort(categories, new IndexCategoryComparator());
      sortedCategories.addAll(categories);
    } else {
      // Configuration order drives the output. Example: configs A, B, C and categories with hits C
      // and A give the order A, C, while B is skipped because no category matches it. Each config
      // entry moves at most one category because of the break.
      THEMATIC_FTS_Config[] configs = getContext().getProjectConfig().getConfigArray(THEMATIC_FTS_Config.class);
      for (THEMATIC_FTS_Config config : configs) {
        String configKey = FtsHelper.getThematicSubindexName(config, getContext().getProjectConfig());

        Iterator<INDEX_CATEGORY_Client> catIterator = categories.iterator();
        while (catIterator.hasNext()) {
          INDEX_CATEGORY_Client category = catIterator.next();
          if (category.getId().equals(configKey)) {
            sortedCategories.add(category);
            catIterator.remove();
            break;
          }
        }
      }

      if (!categories.isEmpty()) {
        // Thrown when categories remain unmatched. Example: two categories share id X but only one
        // config entry resolves to X, so one category is left over and the count in the message is
        // 1.
        throw ThrowableUtil.create("Error while sorting the thematic full-text search entries. " + categories.size() + " items could not be identified. Aborting", null, CLIENT_ERROR_CODE.FTS_ERROR);
      }
    }

    return hasThematics;
  }

  /**
   * Returns true at the first global layer whose encoded subindex id has a positive count; returns
   * false if there are no global layers or none of them has hits.
   */
  private boolean hasGlobalMatches(Map<String, Long> hitInfo) {
    for (UserLayer layer : FtsLayers.getSimulatedLayers(getContext().getProject(), FtsScope.GLOBAL)) {
      String subindex = FtsHelper.encodeSubindexName(layer.getSubindexId());
      Long hitCount = hitInfo.get(subindex);
      if (hitCount != null && hitCount.intValue() > 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public AGui5Bean createBean() {
    return populateFullText();
  }
}
