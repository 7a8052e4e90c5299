package com.tormerel.functions.layers.grouping;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_CATEGORIES_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper for handling layerCategories
 */
public class LayerCategoryUtils {
	
	/**
	 * Category key used for layers without a title, so they all land in one group that is always
	 * appended after the configured categories.
	 */
	public static final String OTHER_LAYERS = "otherlayers";
	private static final String UNGROUPED_CATEGORY = "LAYERS.CATEGORY.UNGROUPED";
	public static final String TOOL_IDENTIFY_MULTILAYER = "TOOLIDENTIFY.MULTILAYER";
	public static final String TOOL_PRINT_MULTILAYER    = "TOOLPRINT.MULTILAYER";
	public static final String TOOL_SELECT_MULTILAYER   = "TOOLSELECT.MULTILAYER";
	public static final String TOOL_MAPTIP_MULTILAYER   = "TOOLMAPTIP.MULTILAYER";
	private static final String CATEGORY_PLACEHOLDER    = "{layerselect_category}";

	private LayerCategoryUtils() {
		// utility class, prevent instantiation
	}

	/**
	 * Never returns null: without a project category configuration an empty one is returned, so
	 * callers can read its lists and prefixes directly.
	 */
	public static LAYER_CATEGORIES_Config getLayerCategoriesConfig() {
		LAYER_CATEGORIES_Config categories = ProjectSession.getCurrent().getProject().getConfig(LAYER_CATEGORIES_Config.class);
		if (categories != null) {
			return categories;
		}

		return new LAYER_CATEGORIES_Config(); // empty placeholder
	}

	/**
	 * True only if the current project configures at least one layer category; grouping code uses
	 * this to choose between flat and grouped output.
	 */
	public static boolean hasLayerCategories() {
		return !getLayerCategoriesConfig().getLAYER_CATEGORIES().isEmpty();
	}

	public static String getCategoryPlaceholder() {
		return CATEGORY_PLACEHOLDER;
	}

	/**
	 * Prefix a layer with the configured prefix from category configuration
	 *
	 * @param layerName
	 *            the layer name to prefix
	 *
	 * @return the modified layer name
	 */
	public static String prefixLayerName(String layerName) {
		// A missing layer prefix counts as an empty string, so with no configuration the name is
		// returned unchanged; a null name becomes the text "null" through concatenation.
		return getLayerPrefix() + layerName;
	}

	/**
	 * Wraps the given category name using the current configuration and returns
	 * the result.
	 *
	 * @param categoryName
	 *            to get wrapped
	 * @return the wrapped value.
	 */
	public static String wrapCategoryName(String categoryName) {
		// Prefix and suffix are read separately and each defaults to empty, so prefix "[" and
		// suffix "]" turn "Roads" into "[Roads]", while with neither set the name is unchanged.
		return getCategoryPrefix() + categoryName + getCategorySuffix();
	}

	private static String getCategoryPrefix() {
		String prefix = StringUtils.EMPTY;
		LAYER_CATEGORIES_Config categories = getLayerCategoriesConfig();
		if (categories.getCategory_Prefix() != null) {
			prefix = categories.getCategory_Prefix();
		}
		return prefix;
	}

	private static String getCategorySuffix() {
		String suffix = StringUtils.EMPTY;
		LAYER_CATEGORIES_Config categories = getLayerCategoriesConfig();
		if (categories.getCategory_Suffix() != null) {
			suffix = categories.getCategory_Suffix();
		}
		return suffix;
	}

	private static String getLayerPrefix() {
		String prefix = StringUtils.EMPTY;
		LAYER_CATEGORIES_Config categories = getLayerCategoriesConfig();
		if (categories.getLayer_Prefix() != null) {
			prefix = categories.getLayer_Prefix();
		}
		return prefix;
	}

	/**
	 * Gets the localized name for ungrouped layers (existing layers that are
	 * not assigned to any layerCategory)
	 *
	 * @return the localized name
	 */
	public static String getUngroupedCategoryName() {
		// Looks up the localized label for the ungrouped category in the current language.
		return Messages.getInstance().getMessage(Language.current(), UNGROUPED_CATEGORY, true);
	}

}
