/*
 * Describes one client-facing service endpoint: its name, its relative, absolute and
 * language-specific URLs, and its location type, service type and category as DTO enums. The
 * layer, format, scale, tile matrix set, mode and transformation details have defaults that report
 * nothing. An implementation therefore overrides only what its service actually supplies.
 */
package com.tormerel.rest.api.clientjs.endpoint;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.measure.ScaleRange;
import com.tormerel.rest.api.clientjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.clientjs.dto.ERestServiceLocationTypeDto;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public interface IServiceEndpoint {

    String getServiceName();

    String getUrlRelative();

    String getUrl();

    String getUrlLocalized(ELanguage language);

    ERestServiceLocationTypeDto getServiceLocationType();

    ERestServiceTypeDto getServiceType();

    ERestServiceCategoryDto getServiceCategory();

    /**
     * Optional list of subdomains for the service.
     * @return List of subdomains; empty list if none defined
     */
    default List<String> getSubDomains() { return Collections.emptyList(); }

    /**
     * The layer-related defaults return Optional.empty(), so callers test isPresent or use orElse
     * instead of checking for null.
     */
    default Optional<String> getServiceLayerId() { return Optional.empty(); }

    default Optional<String> getServiceLayerParam() { return Optional.empty(); }

    default Optional<String> getServiceLayerIdNative() { return Optional.empty(); }

    default Optional<EImageFormat> getImageFormatNative() { return Optional.empty(); }

    /**
     * Unlike the Optional getters, this default returns the ScaleRange.NO_LIMIT constant, so
     * callers get a range object, not an empty value.
     */
    default ScaleRange<Double> getServiceLayerScaleRange() { return ScaleRange.NO_LIMIT; }

    default Optional<Boolean> getTransformationsCapabilities() { return Optional.empty(); }

    default Optional<String> getTileMatrixSetId() { return Optional.empty(); }

    default Optional<String> getServiceMode() { return Optional.empty(); }
}
