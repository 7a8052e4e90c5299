package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;

/**
 * Enum which contains the products and data of the arcgis rest api.
 */
public enum ArcGisProduct {

    /**
     * Only ArcGIS Online is neither federated nor secured, and it uses the hosted map capability.
     * The two on-premise products differ only in their login type.
     */
    ARCGIS_ONLINE("ArcGIS Online", LoginType.NAMED_USER, CapabilityType.MAP_HOSTED, false, false),
    ARCGIS_PORTAL("Portal for ArcGIS", LoginType.NAMED_USER, CapabilityType.MAP_ONPREMISE, true, true),
    ARCGIS_SERVER("ArcGIS for Server", LoginType.PROVIDED_USER, CapabilityType.MAP_ONPREMISE, true, true);

    /**
     * {@link LoginType} which is used by the product by token requests.
     */
    private final LoginType tokenType;

    /**
     * {@link CapabilityType} which defines the map versions the arcgis product provides.
     */
    private final CapabilityType mapType;

    /**
     * If true the arcgis product can be federated.
     */
    private final boolean federated;

    /**
     * If true the arcgis product can be secured.
     */
    private final boolean secured;

    /**
     * Display name of the product.
     */
    private final String displayName;

    /**
     * @param displayName
     *            Display name of the product.
     * @param tokenType
     *            {@link LoginType} which is used by the product by token requests.
     * @param mapType
     *            {@link CapabilityType} which defines the map versions the arcgis product provides.
     * @param federated
     *            If true the arcgis product can be federated.
     * @param secured
     *            If true the arcgis product can be secured.
     */
    ArcGisProduct(final String displayName, final LoginType tokenType, final CapabilityType mapType, final boolean federated,
            final boolean secured) {
        // All fields are fixed per constant, so the set of products and their traits can only
        // change by editing this list.
        this.displayName = displayName;
        this.tokenType = tokenType;
        this.mapType = mapType;
        this.federated = federated;
        this.secured = secured;
    }

    /**
     * @return the tokenType
     */
    public LoginType getTokenType() {
        return tokenType;
    }

    /**
     * @return the mapType
     */
    public CapabilityType getMapType() {
        return mapType;
    }

    /**
     * @return if the arcgis product can be federated
     */
    public boolean isFederated() {
        return federated;
    }

    /**
     * @return if the arcgis product can be secured.
     */
    public boolean isSecured() {
        return secured;
    }

    /**
     * @return productName
     */
    public String getDisplayName() {
        return displayName;
    }
}
