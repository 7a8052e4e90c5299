/*
 * Lists service categories, each with a short alias and a display name. PROXY and REMOTE share the
 * alias "map", so the alias alone does not identify a category.
 */
package com.tormerel.rest.api.flexjs.dto;

@SuppressWarnings("squid:S1192")
public enum ERestServiceCategoryDto {
    PROXY("map", "Proxy Map Service"),
    REMOTE("map", "Remote Map Service"),
    OVERVIEW("overview", "Map Overview Service"),
    FEATURE_SELECTION("selection", "Feature Selection Service");

    private final String alias;
    private final String name;

    ERestServiceCategoryDto(String alias, String name) {
        this.alias = alias;
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }
}
