package com.tormerel.functions.impl.portal.types;

/**
 * The supported portal item types.
 */
public enum PortalItemType {

    WEBMAPPING_APP("Web Mapping Application"),
    WEBMAP("Web Map"),
    MAPSERVICE("Map Service");

    private String description;

    /**
     * Constructor.
     *
     * @param description the description
     */
    private PortalItemType(String description) {
        this.description = description;
    }

    /**
     * Getter.
     *
     * @param description to search for
     * @return the item type found with this description
     */
    public static PortalItemType fromDescription(String description) {
        for (PortalItemType type : PortalItemType.values()) {
            // Matching ignores case, so "web map" finds the web map type.
            if (type.description.equalsIgnoreCase(description)) {
                return type;
            }
        }
        // Unknown or null descriptions give null, which callers must check.
        return null;
    }

    /**
     * Getter.
     *
     * @return human readable description
     */
    public String getDescription() {
        return description;
    }
}
