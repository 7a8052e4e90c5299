/*
 * Maps a WfsProperty to a WfsFeatureTypeFieldDto, taking the name from its local name and the type
 * from its XML type name.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.functions.geoserver.wfs.WfsProperty;

class WfsFeatureTypeFieldDtoAdapter {

    private WfsFeatureTypeFieldDtoAdapter() {
    }

    static WfsFeatureTypeFieldDto toFieldDto(WfsProperty field) {
        WfsFeatureTypeFieldDto dto = new WfsFeatureTypeFieldDto();
        dto.setName(field.getLocalName());
        dto.setType(field.getXmlTypeName());
        return dto;
    }
}
