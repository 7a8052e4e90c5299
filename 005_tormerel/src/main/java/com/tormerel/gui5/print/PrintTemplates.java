/*
 * Assembles the selectable print template entries for the current group project from its print
 * settings. Basic product level projects get exactly one entry: the selected template, or else the
 * first one. Otherwise, templates flagged for search results are skipped unless they are the
 * selected one. The rest become either a flat list or, when plot categories are configured,
 * category entries holding prefixed template items, ordered as the configuration lists them with
 * ungrouped templates last. Plot category settings are read from the project again on each helper
 * call, with a default config object used when none is set.
 */
package com.tormerel.gui5.print;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.PLOTCATEGORIES_Config;
import com.tormerel.core.config.project.PLOTCATEGORY_Config;
import com.tormerel.core.connectivity.items.EditOperation;
import com.tormerel.core.connectivity.items.ListItem;
import com.tormerel.core.connectivity.items.impl.TemplateItem;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.functions.geoserver.registry.PrintTemplateRegistry;
import com.tormerel.functions.impl.print.PrintTemplate;
import com.tormerel.gui.common.CategoryItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Utility class to collect the print templates of the project, grouped by plot category if configured.
 */
public class PrintTemplates {
    public static final String CATEGORY_PLACEHOLDER = "{templateselect_category}";
    /**
     * Map key for templates without an author. The configured category loop never looks it up, so
     * it is appended separately and always ends up last.
     */
    private static final String OTHER_CATEGORY = "othertemplates";
    /**
     * Message key resolved in the current locale to the title of the ungrouped category.
     */
    private static final String UNGROUPED_KEY = "TEMPLATES.CATEGORY.UNGROUPED";

    private PrintTemplates() {
    }

    /**
     * selectedId may be null. In that case every search result template is dropped, and the basic
     * level falls back to the first template. A null or empty registry is logged with the invalid
     * print configuration code, and the method returns an empty list instead of throwing.
     */
    public static List<ListItem> getPrintTemplates(String selectedId) {
        PrintTemplateRegistry<PrintTemplate> templates = GroupProjectSession.requireGroupProject().getConfiguration()
                .getPrintSettings().getTemplates();
        if (templates != null && templates.iterator().hasNext()) {
            if (GroupProjectSession.requireGroupProject().getProject().getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
                // The single entry comes back in an immutable singleton list, so callers must not
                // add to it.
                return Collections.singletonList(findSingleTemplate(selectedId, templates));
            }
            List<ListItem> items = new ArrayList<>();
            if (!hasPlotCategories()) {
                for (PrintTemplate template : templates) {
                    // A search result template is listed only when its identifier equals
                    // selectedId.
                    if (template.isUseForSearchresult() && !template.getIdentifier().equals(selectedId)) {
                        continue;
                    }
                    TemplateItem item = new TemplateItem(template);
                    // The output name is copied only when it is present and valid; otherwise the
                    // item keeps whatever TemplateItem sets by default.
                    if (template.getOutputName() != null && template.getOutputName().isValid()) {
                        item.setOutputName(template.getOutputName());
                    }
                    items.add(item);
                }
            } else {
                // Raw map keyed by category identifier. The configured identifiers and
                // OTHER_CATEGORY are looked up in it below.
                Map categories = new HashMap<>();
                for (PrintTemplate template : templates) {
                    if (template.isUseForSearchresult() && !template.getIdentifier().equals(selectedId)) {
                        continue;
                    }
                    // The template's author is its category identifier and its title is the
                    // category title. A null author puts the template into the ungrouped category,
                    // which has a localized title.
                    String categoryId = template.getAuthor();
                    String categoryTitle = template.getTitle();
                    if (categoryId == null) {
                        categoryId = OTHER_CATEGORY;
                        categoryTitle = MessageResolver.getInstance().getMessage(FtsErrorLocale.current(), UNGROUPED_KEY,
                                true, new Object[0]);
                    }

                    ListItem category = CategoryItems.getOrCreate(categories, categoryId, decorateCategory(categoryTitle),
                            CATEGORY_PLACEHOLDER);
                    // The item name is the trimmed template prefix from the configuration followed
                    // by the template name.
                    TemplateItem item = new TemplateItem(template, prefixTemplateName(template.getName()), "");
                    if (template.getOutputName() != null && template.getOutputName().isValid()) {
                        item.setOutputName(template.getOutputName());
                    }

                    category.addItem(item);
                }

                // categories in configured order, ungrouped templates last
                for (PLOTCATEGORY_Config plotCategory : getPlotCategoriesConfig().getPLOTCATEGORIES()) {
                    // A configured identifier that matches no author gives null and is skipped.
                    // Templates whose author matches no configured identifier are collected in the
                    // map but never reach the result.
                    CollectionUtils.addIgnoreNull(items, categories.get(plotCategory.getIdentifier()));
                }

                CollectionUtils.addIgnoreNull(items, categories.get(OTHER_CATEGORY));
            }

            return items;
        }
        // The exception is created only so that it can be logged, and the method still returns
        // normally.
        new UncheckedException("no print templates available in the project", null,
                CLIENT_ERROR_CODE.INVALID_PRINT_CONFIGURATION).log();
        return new ArrayList<>();
    }

    /**
     * The loop continues after a match, so if identifiers repeat, the last template with a
     * matching identifier wins. With no match, or a null selectedId, the first template in
     * registry order is used. The caller has already checked that the registry has at least one
     * element.
     */
    private static EditOperation findSingleTemplate(String selectedId, PrintTemplateRegistry<PrintTemplate> templates) {
        TemplateItem item = null;
        if (selectedId != null) {
            for (PrintTemplate template : templates) {
                if (template.getIdentifier().equals(selectedId)) {
                    item = new TemplateItem(template);
                }
            }
        }

        if (item == null) {
            item = new TemplateItem(templates.iterator().next());
        }

        return item;
    }

    private static boolean hasPlotCategories() {
        return CollectionUtils.isNotEmpty(getPlotCategoriesConfig().getPLOTCATEGORIES());
    }

    /**
     * A blank prefix or suffix becomes an empty string. For example, prefix "[" with a blank
     * suffix turns the title Maps into "[Maps".
     */
    private static String decorateCategory(String title) {
        return getCategoryPrefix() + title + getCategorySuffix();
    }

    private static String prefixTemplateName(String name) {
        PLOTCATEGORIES_Config config = getPlotCategoriesConfig();
        // Unlike the category prefix, the template prefix is trimmed and not checked for blank.
        // For example, the prefix " - " and the name Plan give "-Plan".
        return config.getTemplate_Prefix().trim() + name;
    }

    private static String getCategoryPrefix() {
        PLOTCATEGORIES_Config config = getPlotCategoriesConfig();
        return StringUtils.isNotBlank(config.getCategory_Prefix()) ? config.getCategory_Prefix() : "";
    }

    private static String getCategorySuffix() {
        PLOTCATEGORIES_Config config = getPlotCategoriesConfig();
        return StringUtils.isNotBlank(config.getCategory_Suffix()) ? config.getCategory_Suffix() : "";
    }

    /**
     * Falls back to a new PLOTCATEGORIES_Config when the project has no such parameter, so no
     * helper needs to check the config itself for null.
     */
    private static PLOTCATEGORIES_Config getPlotCategoriesConfig() {
        PLOTCATEGORIES_Config config = GroupProjectSession.requireGroupProject().getProject()
                .getParameter(PLOTCATEGORIES_Config.class);
        return config != null ? config : new PLOTCATEGORIES_Config();
    }
}
