package com.tormerel.functions.geoserver.layer;

import com.tormerel.functions.geoserver.ServiceUrlNormalizer;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;

import java.util.ArrayList;

/**
 * Encodes and decodes cache keys made of a {@link ServiceType} prefix
 * and the url normalized by {@link ServiceUrlNormalizer}.
 */
class CacheKeyCodec extends ServiceUrlNormalizer {

    /**
     * Copy of all OgcParameter values, built once and returned as normalization options.
     */
    private static final OgcParameter[] ENUM_VALUES;

    static {
        ArrayList<OgcParameter> list = new ArrayList<>();

        for (OgcParameter param : OgcParameter.values()) {
            list.add(param);
        }

        // The array is shared; callers of getValues must not modify it.
        ENUM_VALUES = list.toArray(new OgcParameter[list.size()]);
    }

    /**
     * Gets a key by using the given {@link AbstractServiceSource}'s url in its normalized form.
     *
     * @param provider the provider
     * @return a standardized key
     */
    String encodeKey(AbstractServiceSource<?> provider) {
        return encodePrefix(provider.getProtocol()) + normalize(provider.getUrl());
    }

    private static String encodePrefix(ServiceType type) {
        // E.g. a type whose lower name is "wms" gives the prefix "wms|".
        return type.getLowerName() + "|";
    }

    /**
     * Attempts to decode the given cacheKey by identifying the {@link ServiceType}
     * and normalizing its suffix URL.
     *
     * @param cacheKey encoded key by {@link #encodeKey}
     * @return the normalized URL, or null if no {@link ServiceType} prefix matches
     */
    String decodeKey(String cacheKey) {
        String url = null;
        // The first type whose prefix matches wins, so a prefix that is a leading part of another
        // could shadow it.
        for (ServiceType type : ServiceType.values()) {
            String prefix = encodePrefix(type);
            if (cacheKey.startsWith(prefix)) {
                url = cacheKey.substring(prefix.length());
                break;
            }
        }
        // Keys without a known prefix yield null rather than an exception.
        if (url == null) return null;
        return normalize(url);
    }

    protected OgcParameter[] getValues() {
        return ENUM_VALUES;
    }

    @Override
    protected Enum<?>[] getNormalizationOptions() {
        return getValues();
    }
}
