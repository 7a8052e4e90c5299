package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.core.util.xml.QNames;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.geoserver.wfs.feature.FeatureType;
import com.tormerel.functions.geoserver.wfs.service.context.ServiceContext;

import java.util.Optional;

final class WfsFeatureTypeDtoAdapter {

    private WfsFeatureTypeDtoAdapter() {
    }

    static WfsFeatureTypeDto toFeatureTypeDto(ServiceContext context,
                                              FeatureType<?, ? extends WFSConfigElement> entry) {
        WfsFeatureTypeDto dto = new WfsFeatureTypeDto();
        dto.setName(QNames.toPrefixedString(entry.getQName()));
        dto.setTitle(entry.getName());
        applyNamespace(
            entry,
            dto);
        addFields(
            context,
            entry,
            dto);
        return dto;
    }

    private static void applyNamespace(FeatureType<?, ? extends WFSConfigElement> entry,
                                           WfsFeatureTypeDto dto) {
        dto.setNamespace(NamespaceDtoAdapter.toNamespaceDto(entry));
    }

    private static void addFields(ServiceContext context,
                                  FeatureType<?, ? extends WFSConfigElement> entry,
                                  WfsFeatureTypeDto dto) {
        entry.describe(Optional.of(context))
            .getAttributes()
            .forEach(field -> dto.addField(WfsFeatureTypeFieldDtoAdapter.toFieldDto(field)));
    }
}
