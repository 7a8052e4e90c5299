/*
 * Builds a NamespaceDto from a WFS feature type by copying the prefix and namespace URI of its
 * qualified name. Only this static conversion is offered.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.functions.geoserver.wfs.WfsFeatureType;

final class NamespaceDtoAdapter {

    private NamespaceDtoAdapter() {
    }

    static NamespaceDto toNamespaceDto(WfsFeatureType<?, ?> entry) {
        NamespaceDto dto = new NamespaceDto();
        dto.setPrefix(entry.getQualifiedName().getPrefix());
        dto.setUri(entry.getQualifiedName().getNamespaceURI());
        return dto;
    }
}
