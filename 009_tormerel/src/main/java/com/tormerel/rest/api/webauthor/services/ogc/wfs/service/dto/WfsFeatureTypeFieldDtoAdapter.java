package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.functions.geoserver.wfs.attribute.FeatureAttribute;

class WfsFeatureTypeFieldDtoAdapter {

    private WfsFeatureTypeFieldDtoAdapter() {
    }

    static WfsFeatureTypeFieldDto toFieldDto(FeatureAttribute field) {
        WfsFeatureTypeFieldDto dto = new WfsFeatureTypeFieldDto();
        dto.setName(field.getName());
        dto.setType(field.getType().toString());
        return dto;
    }
}
