package com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto;

import com.tormerel.functions.geoserver.wfs.WfsService;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.geoserver.wfs.operation.FeatureTypeOperation;
import com.tormerel.functions.geoserver.wfs.operation.Operation;
import com.tormerel.functions.geoserver.wfs.operation.OperationName;
import com.tormerel.functions.geoserver.wfs.service.context.ServiceContext;
import com.tormerel.functions.geoserver.wfs.service.context.ServiceContexts;

import java.util.List;
import java.util.stream.Collectors;

public final class WfsDtoAdapter {

    private WfsDtoAdapter() {
    }

    public static WfsDto fromService(WfsService<? extends WFSConfigElement> service) {
        WfsDto dto = new WfsDto();
        dto.setVersion(service.getVersion().toString());
        dto.setOperations(operationNames(service.getOperations()));
        dto.setFeatureTypeOperations(featureTypeOperationNames(service.getFeatureOperations()));
        addFeatureTypes(
            service,
            dto);
        return dto;
    }

    private static void addFeatureTypes(WfsService<? extends WFSConfigElement> service, WfsDto dto) {
        ServiceContext context = ServiceContexts.of(service);
        service.getFeatureTypes()
            .stream()
            .forEach(entry -> dto.addFeatureType(WfsFeatureTypeDtoAdapter.toFeatureTypeDto(
                context,
                entry)));
    }

    private static List<String> operationNames(List<Operation> operations) {
        return operations.stream()
            .filter(operation -> operation.getName() != null)
            .map(Operation::getName)
            .map(OperationName::value)
            .collect(Collectors.toList());
    }

    private static List<String> featureTypeOperationNames(
        List<FeatureTypeOperation> operations) {
        return operations.stream()
            .map(FeatureTypeOperation::value)
            .collect(Collectors.toList());
    }

}
