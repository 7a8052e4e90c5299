/*
 * Converts parsed WFS capabilities into a new WfsDto. It fills in the version's string form, the
 * request-type values of the operations, and the values of the feature operations. It then adds
 * one WfsFeatureTypeDto per feature type, built by WfsFeatureTypeDtoAdapter. No state is kept
 * between calls.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureOperation;
import com.tormerel.functions.geoserver.wfs.WfsOperations;
import com.tormerel.functions.geoserver.wfs.WfsRequestType;

import java.util.List;
import java.util.stream.Collectors;

public final class WfsDtoAdapter {

    private WfsDtoAdapter() {
    }

    public static WfsDto fromService(WfsCapabilities<?> service) {
        WfsDto dto = new WfsDto();
        dto.setVersion(service.getVersion().toString());
        dto.setOperations(operationNames(service.getOperations()));
        dto.setFeatureTypeOperations(featureTypeOperationNames(service.getFeatureOperations()));
        addFeatureTypes(
            service,
            dto);
        return dto;
    }

    private static void addFeatureTypes(WfsCapabilities<?> service, WfsDto dto) {
        // Feature types are appended in the order getFeatureTypes returns them.
        service.getFeatureTypes()
            .stream()
            .forEach(entry -> dto.addFeatureType(WfsFeatureTypeDtoAdapter.toFeatureTypeDto(
                entry)));
    }

    private static List<String> operationNames(List<WfsOperations> operations) {
        // Operations without service info are dropped instead of mapped, so the result can be
        // shorter than the input. For example, three operations of which one has a null
        // getServiceInfo yield two names, in input order.
        return operations.stream()
            .filter(operation -> operation.getServiceInfo() != null)
            .map(WfsOperations::getServiceInfo)
            .map(WfsRequestType::value)
            .collect(Collectors.toList());
    }

    private static List<String> featureTypeOperationNames(
        List<WfsFeatureOperation> operations) {
        return operations.stream()
            .map(WfsFeatureOperation::value)
            .collect(Collectors.toList());
    }

}
