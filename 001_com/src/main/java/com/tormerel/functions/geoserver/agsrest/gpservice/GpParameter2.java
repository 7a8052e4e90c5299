/*
 * Describes one geoprocessing task parameter as callers see it: its identifier, labels, choices,
 * required flag, data and Java types and symbol kind, plus accessors that build a value or an
 * optional feature recordset from active-layer attribute values.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.core.util.Identifiable;
import com.tormerel.functions.region.SymbolKind;

import java.util.List;
import java.util.Optional;

public interface GpParameter2 extends Identifiable {
	
	@Override
    String getIdentifier();

    Type_Mixed_Value_Complex getDefaultValue();

    String getDisplayName();

    String getDescription();

    List<String> getChoices();

    boolean hasChoices();

    boolean isRequired();

    DataType getDataType();

    DataType getJavaType();

    SymbolKind getSymbolKind();

    Type_Mixed_Value_Complex getValue(String ... activeLayerAttributeValues);

    Optional<Type_Gp_Value_Featurerecordset> getFeatures(List<String> activeLayerAttributeValues);

}
