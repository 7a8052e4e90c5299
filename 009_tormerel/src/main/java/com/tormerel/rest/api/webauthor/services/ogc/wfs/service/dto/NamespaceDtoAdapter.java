package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.geoserver.wfs.feature.FeatureType;

final class NamespaceDtoAdapter {

    private NamespaceDtoAdapter() {
    }

    static NamespaceDto toNamespaceDto(FeatureType<?, ? extends WFSConfigElement> entry) {
        NamespaceDto dto = new NamespaceDto();
        dto.setPrefix(entry.getQName().getPrefix());
        dto.setUri(entry.getQName().getNamespaceURI());
        return dto;
    }
}
