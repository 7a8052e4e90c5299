/*
 * Builds a WfsFeatureTypeDto from a WFS feature type. The name is the qualified name in prefixed
 * form from QNames, and the title is the feature type's own getName value. The namespace comes
 * from NamespaceDtoAdapter. Each column becomes a field DTO through WfsFeatureTypeFieldDtoAdapter,
 * appended in the order getColumns yields them.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.core.util.xml.QNames;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;

final class WfsFeatureTypeDtoAdapter {

    private WfsFeatureTypeDtoAdapter() {
    }

    static WfsFeatureTypeDto toFeatureTypeDto(WfsFeatureType<?, ?> entry) {
        WfsFeatureTypeDto dto = new WfsFeatureTypeDto();
        dto.setName(QNames.toPrefixedString(entry.getQualifiedName()));
        dto.setTitle(entry.getName());
        applyNamespace(
            entry,
            dto);
        addFields(
            entry,
            dto);
        return dto;
    }

    private static void applyNamespace(WfsFeatureType<?, ?> entry,
                                           WfsFeatureTypeDto dto) {
        dto.setNamespace(NamespaceDtoAdapter.toNamespaceDto(entry));
    }

    private static void addFields(WfsFeatureType<?, ?> entry,
                                  WfsFeatureTypeDto dto) {
        entry.getColumns()
            .forEach(field -> dto.addField(WfsFeatureTypeFieldDtoAdapter.toFieldDto(field)));
    }
}
