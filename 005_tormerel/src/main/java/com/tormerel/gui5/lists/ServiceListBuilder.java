/*
 * Builds the lists of AGS REST and WMS services a user may add to the map, as ServiceCategoryEntry
 * groups holding ServiceEntry items. agsServices and wmsServices check that the matching tool is
 * available and that a list config exists. agsEntries or wmsEntries then choose between one flat
 * default group and one group per aliased service category. Grouping happens only when service
 * categories are configured, the GUI is not HTML and at least one included service has a category
 * with an alias. Grouped output ends with the ungrouped group, and the prefixes and suffixes are
 * reread from the session's service categories configuration on each call.
 */
package com.tormerel.gui5.lists;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_LIST_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.SERVICE_CATEGORIES_Config;
import com.tormerel.core.config.project.SERVICE_CATEGORY_Config;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.config.project.WMS_SERVICE_DESC_Config;
import com.tormerel.core.connectivity.entries.ServiceCategoryEntry;
import com.tormerel.core.connectivity.entries.ServiceEntry;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.core.util.text.FtsErrorLocale;
import com.tormerel.core.util.text.MessageResolver;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceListBuilder {
  /**
   * Map key of the ungrouped group; the same literal is written out in groupedAgsEntries,
   * groupedWmsEntries and orderedEntries.
   */
  public static final String otherServicesKey = "otherservices";
  /**
   * Message key, resolved in the current locale, that supplies the ungrouped group's title.
   */
  public static final String ungroupedCategoryKey = "SERVICES.CATEGORY.UNGROUPED";

  private ServiceListBuilder() {
  }

  /**
   * Returns an empty immutable list when the ADD_AGS_REST tool is unavailable or the project has
   * no AGS list config.
   */
  public static List<ServiceCategoryEntry> agsServices(AuthorizedProject groupProject) {
    if (groupProject.isFunctionalityAvailable((IFunctionality) TOOL.ADD_AGS_REST)) {
      AGS_REST_LIST_Config agsConfig = groupProject.getProject().getAgsRestList();
      if (agsConfig != null) {
        return agsEntries(agsConfig);
      }
    }
    return Collections.emptyList();
  }

  /**
   * Returns an empty immutable list when the ADD_WMS tool is unavailable or no WMS list config is
   * found.
   */
  public static List<ServiceCategoryEntry> wmsServices(AuthorizedProject groupProject) {
    if (groupProject.isFunctionalityAvailable((IFunctionality) TOOL.ADD_WMS)) {
      WMS_LIST_Config wmsConfig = GroupProjectSession.requireGroupProject().getProject().getWmsList();
      if (wmsConfig != null) {
        return wmsEntries(wmsConfig);
      }
    }
    return Collections.emptyList();
  }

  /**
   * An empty service list gives an empty list rather than an empty default group.
   */
  public static List<ServiceCategoryEntry> agsEntries(AGS_REST_LIST_Config agsConfig) {
    if (!agsConfig.getREST_BASE_SERVICE().isEmpty()) {
      return hasAliasedAgsCategory(agsConfig) ? groupedAgsEntries(agsConfig) : flatAgsEntries(agsConfig);
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Returns false outright when categories are off, meaning none are configured or the GUI is
   * HTML. Otherwise it returns true as soon as one service's category has a non-null alias;
   * categories without an alias never trigger grouping.
   */
  private static boolean hasAliasedAgsCategory(AGS_REST_LIST_Config agsConfig) {
    if (!hasServiceCategories()) {
      return false;
    } else {
      for (Ags_Rest_Service_Basetype agsService : agsConfig.getREST_BASE_SERVICE()) {
        SERVICE_CATEGORY_Config category = agsCategoryOf(agsService);
        if (category != null && category.getService_Category_Alias() != null) {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * All services go into one default group in configuration order, with their resolved names and
   * no prefix.
   */
  private static List<ServiceCategoryEntry> flatAgsEntries(AGS_REST_LIST_Config agsConfig) {
    ServiceCategoryEntry builder = ServiceCategoryEntry.createDefault();

    for (Ags_Rest_Service_Basetype agsService : agsConfig.getREST_BASE_SERVICE()) {
      String servicename = CaptionTextUtil.resolve(agsService.getServicename());
      builder.getEntries().add(agsEntry(agsService, servicename));
    }

    List<ServiceCategoryEntry> entries = new ArrayList();
    entries.add(builder);
    return entries;
  }

  /**
   * Services whose category has an alias are grouped by category identifier and titled with the
   * affixed alias. All other services, including subtypes without a category reference, share the
   * ungrouped group. Service names get the service prefix only in this mode.
   */
  private static List<ServiceCategoryEntry> groupedAgsEntries(AGS_REST_LIST_Config agsConfig) {
    Map<String, ServiceCategoryEntry> categoryMapping = new HashMap();
    String otherCategoryKey = "otherservices";
    // The ungrouped title is resolved and affixed once before the loop because it is the same for
    // every ungrouped service.
    String ungroupedTitle = MessageResolver.getInstance().getMessage(FtsErrorLocale.current(), "SERVICES.CATEGORY.UNGROUPED", true, new Object[0]);
    ungroupedTitle = categoryLabel(ungroupedTitle);
    String categoryKey = null;
    String categoryTitle = null;
    SERVICE_CATEGORY_Config agsCategory = null;

    for (Ags_Rest_Service_Basetype agsService : agsConfig.getREST_BASE_SERVICE()) {
      agsCategory = agsCategoryOf(agsService);
      if (agsCategory != null && agsCategory.getService_Category_Alias() != null) {
        categoryKey = agsCategory.getIdentifier();
        categoryTitle = categoryLabel(CaptionTextUtil.resolve(agsCategory.getService_Category_Alias()));
      } else {
        categoryKey = otherCategoryKey;
        categoryTitle = ungroupedTitle;
      }

      ServiceCategoryEntry categoryCfg = entryFor(categoryMapping, categoryKey, categoryTitle);
      String servicename = serviceLabel(CaptionTextUtil.resolve(agsService.getServicename()));
      categoryCfg.getEntries().add(agsEntry(agsService, servicename));
    }

    return orderedEntries(categoryMapping);
  }

  // categories in configured order, ungrouped services last
  private static List<ServiceCategoryEntry> orderedEntries(Map<String, ServiceCategoryEntry> categoryMapping) {
    // A group whose identifier is missing from the loaded category list is not returned. The
    // ungrouped group is appended only if some service fell into it.
    List<ServiceCategoryEntry> entries = new ArrayList();

    for (SERVICE_CATEGORY_Config category : loadServiceCategories().getSERVICE_CATEGORIES()) {
      ServiceCategoryEntry categoryEntry = categoryMapping.get(category.getIdentifier());
      if (categoryEntry != null) {
        entries.add(categoryEntry);
      }
    }

    if (categoryMapping.get("otherservices") != null) {
      entries.add(categoryMapping.get("otherservices"));
    }

    return entries;
  }

  /**
   * Fills the constructor with server id, label, metadata base URL, short info and username.
   * wmsEntry fills the same constructor with the WMS URL first and the source name fourth.
   */
  private static ServiceEntry agsEntry(Ags_Rest_Service_Basetype agsService, String servicename) {
    String serverid = agsService.getServer();
    String gsServiceUrl = CaptionTextUtil.resolve(agsService.getMetadata_Baseurl());
    String shortInfo = CaptionTextUtil.resolve(agsService.getMetadata_Shortinfo());
    String gsWorkspaceName = agsService.getUsername();
    return new ServiceEntry(serverid, servicename, gsServiceUrl, shortInfo, gsWorkspaceName);
  }

  /**
   * Only hosted and on-premise service configs carry a category reference. Any other subtype, or a
   * reference that Objects.isVoid reports as void, yields null and lands the service in the
   * ungrouped group.
   */
  private static SERVICE_CATEGORY_Config agsCategoryOf(Ags_Rest_Service_Basetype agsService) {
    if (agsService instanceof AGS_HOSTED_SERVICE_Config) {
      AGS_HOSTED_SERVICE_Config cfg = (AGS_HOSTED_SERVICE_Config)agsService;
      if (!Objects.isVoid(cfg.getRef_Service_Category())) {
        return (SERVICE_CATEGORY_Config)cfg.getRef_Service_Category();
      }
    } else if (agsService instanceof AGS_ONPREMISE_SERVICE_Config) {
      AGS_ONPREMISE_SERVICE_Config cfg = (AGS_ONPREMISE_SERVICE_Config)agsService;
      if (!Objects.isVoid(cfg.getRef_Service_Category())) {
        return (SERVICE_CATEGORY_Config)cfg.getRef_Service_Category();
      }
    }

    return null;
  }

  /**
   * Works as get-or-create, so the title passed with the first service of a key is kept and later
   * titles for that key are ignored.
   */
  private static ServiceCategoryEntry entryFor(Map<String, ServiceCategoryEntry> categoryMapping, String categoryKey, String categoryTitle) {
    ServiceCategoryEntry categoryCfg = categoryMapping.get(categoryKey);
    if (categoryCfg == null) {
      categoryCfg = new ServiceCategoryEntry(categoryKey, categoryTitle);
      categoryMapping.put(categoryKey, categoryCfg);
    }

    return categoryCfg;
  }

  public static List<ServiceCategoryEntry> wmsEntries(WMS_LIST_Config wmsConfig) {
    // The emptiness check is on the raw list, so a list whose services are all filtered out still
    // reaches the builders.
    if (wmsConfig.getWMS_SERVICE_DESCS().isEmpty()) {
      return Collections.emptyList();
    } else {
      return hasAliasedWmsCategory(wmsConfig) ? groupedWmsEntries(wmsConfig) : flatWmsEntries(wmsConfig);
    }
  }

  private static boolean hasAliasedWmsCategory(WMS_LIST_Config wmsConfig) {
    if (!hasServiceCategories()) {
      return false;
    } else {
      // Only services that pass the type and URL filters count toward the grouping decision,
      // matching what the builders include.
      for (WMS_SERVICE_DESC_Config wmsService : wmsConfig.getWMS_SERVICE_DESCS()) {
        String type = wmsService.getServiceType();
        String url = wmsService.getWms_Url();
        if (isAllowedServiceType(type) && isUsableUrl(url)) {
          SERVICE_CATEGORY_Config category = wmsCategoryOf(wmsService);
          if (category != null && category.getService_Category_Alias() != null) {
            return true;
          }
        }
      }

      return false;
    }
  }

  /**
   * Flat mode skips filtered services. The one-element result is returned even if every service
   * was filtered out and the default group is empty.
   */
  private static List<ServiceCategoryEntry> flatWmsEntries(WMS_LIST_Config wmsConfig) {
    ServiceCategoryEntry builder = ServiceCategoryEntry.createDefault();

    for (WMS_SERVICE_DESC_Config wmsCfg : wmsConfig.getWMS_SERVICE_DESCS()) {
      String type = wmsCfg.getServiceType();
      String url = wmsCfg.getWms_Url();
      if (isAllowedServiceType(type) && isUsableUrl(url)) {
        String label = CaptionTextUtil.resolve(wmsCfg.getWms_Service_Name());
        builder.getEntries().add(wmsEntry(wmsCfg, url, label));
      }
    }

    List<ServiceCategoryEntry> entries = new ArrayList();
    entries.add(builder);
    return entries;
  }

  private static List<ServiceCategoryEntry> groupedWmsEntries(WMS_LIST_Config wmsConfig) {
    Map<String, ServiceCategoryEntry> categoryMapping = new HashMap();
    String otherCategoryKey = "otherservices";
    String ungroupedTitle = MessageResolver.getInstance().getMessage(FtsErrorLocale.current(), "SERVICES.CATEGORY.UNGROUPED", true, new Object[0]);
    ungroupedTitle = categoryLabel(ungroupedTitle);
    String categoryKey = null;
    String categoryTitle = null;
    SERVICE_CATEGORY_Config wmsCategory = null;

    for (WMS_SERVICE_DESC_Config wmsService : wmsConfig.getWMS_SERVICE_DESCS()) {
      String type = wmsService.getServiceType();
      String url = wmsService.getWms_Url();
      if (isAllowedServiceType(type) && isUsableUrl(url)) {
        wmsCategory = wmsCategoryOf(wmsService);
        if (wmsCategory != null && wmsCategory.getService_Category_Alias() != null) {
          categoryKey = wmsCategory.getIdentifier();
          categoryTitle = categoryLabel(CaptionTextUtil.resolve(wmsCategory.getService_Category_Alias()));
        } else {
          categoryKey = otherCategoryKey;
          categoryTitle = ungroupedTitle;
        }

        ServiceCategoryEntry categoryCfg = entryFor(categoryMapping, categoryKey, categoryTitle);
        String label = serviceLabel(CaptionTextUtil.resolve(wmsService.getWms_Service_Name()));
        categoryCfg.getEntries().add(wmsEntry(wmsService, url, label));
      }
    }

    return orderedEntries(categoryMapping);
  }

  /**
   * The caller's WMS URL goes first. The source URL and source name are resolved captions, and the
   * username is used as stored.
   */
  private static ServiceEntry wmsEntry(WMS_SERVICE_DESC_Config wmsCfg, String url, String label) {
    String gsServiceUrl = CaptionTextUtil.resolve(wmsCfg.getWms_Service_Source_Url());
    String gsWorkspaceName = CaptionTextUtil.resolve(wmsCfg.getWms_Service_Source_Name());
    String username = wmsCfg.getUsername();
    return new ServiceEntry(url, label, gsServiceUrl, gsWorkspaceName, username);
  }

  private static SERVICE_CATEGORY_Config wmsCategoryOf(WMS_SERVICE_DESC_Config wmsCfg) {
    return !Objects.isVoid(wmsCfg.getRef_Service_Category()) ? (SERVICE_CATEGORY_Config)wmsCfg.getRef_Service_Category() : null;
  }

  /**
   * Rejects null or empty URLs and any URL that contains the substring "synserver"; the check is
   * case-sensitive.
   */
  private static boolean isUsableUrl(String url) {
    if (url != null && !"".equals(url)) {
      return !url.contains("synserver");
    } else {
      return false;
    }
  }

  /**
   * A null type counts as allowed. Only "download" and "discovery" are excluded, compared ignoring
   * case, so "Download" is excluded too.
   */
  private static boolean isAllowedServiceType(String serviceType) {
    if (serviceType != null) {
      if ("download".equalsIgnoreCase(serviceType)) {
        return false;
      }

      if ("discovery".equalsIgnoreCase(serviceType)) {
        return false;
      }
    }

    return true;
  }

  /**
   * A void name yields the prefix alone.
   */
  private static String serviceLabel(String servicename) {
    return !Objects.isVoid(servicename) ? servicePrefix() + servicename : servicePrefix() + "";
  }

  /**
   * With prefix "[" and suffix "]", "Roads" becomes "[Roads]", and a void name gives "[]".
   */
  private static String categoryLabel(String category_name) {
    return !Objects.isVoid(category_name) ? categoryPrefix() + category_name + categorySuffix() : categoryPrefix() + "" + categorySuffix();
  }

  /**
   * Each affix helper rereads the configuration and turns a null value into an empty string.
   */
  private static String servicePrefix() {
    String servicePrefix = "";
    SERVICE_CATEGORIES_Config serviceCategoryCfg = loadServiceCategories();
    if (serviceCategoryCfg.getService_Prefix() != null) {
      servicePrefix = serviceCategoryCfg.getService_Prefix();
    }

    return servicePrefix;
  }

  private static String categoryPrefix() {
    String categoryPrefix = "";
    SERVICE_CATEGORIES_Config serviceCategoryCfg = loadServiceCategories();
    if (serviceCategoryCfg.getCategory_Prefix() != null) {
      categoryPrefix = serviceCategoryCfg.getCategory_Prefix();
    }

    return categoryPrefix;
  }

  private static String categorySuffix() {
    String categorySuffix = "";
    SERVICE_CATEGORIES_Config serviceCategoryCfg = loadServiceCategories();
    if (serviceCategoryCfg.getCategory_Suffix() != null) {
      categorySuffix = serviceCategoryCfg.getCategory_Suffix();
    }

    return categorySuffix;
  }

  private static boolean hasServiceCategories() {
    // Categories count only when at least one is configured and the GUI is not HTML, so an HTML
    // client always gets flat lists for both AGS and WMS.
    return loadServiceCategories().getSERVICE_CATEGORIES().isEmpty() ? false : !GuiResolver.isHtml();
  }

  private static SERVICE_CATEGORIES_Config loadServiceCategories() {
    AuthorizedProject groupProject = GroupProjectSession.requireGroupProject();
    SERVICE_CATEGORIES_Config serviceCategoriesConfig = groupProject.getProject().getConfig(SERVICE_CATEGORIES_Config.class);
    // A missing configuration yields a new default instance, so callers need no null check on the
    // config itself.
    return serviceCategoriesConfig != null ? serviceCategoriesConfig : new SERVICE_CATEGORIES_Config();
  }
}
