/*
 * Mutable description of one job parameter value: name, display name, data type and a mixed
 * complex value. All four fields start as null until their setters are called, and none of the
 * setters checks its input.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.comm.beans.esri.Enum_Data_Type;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;

public class ParameterValue {

    private String name;
    private Enum_Data_Type dataType;
    private Type_Mixed_Value_Complex value;
    private String displayName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Enum_Data_Type getDataType() {
        return dataType;
    }

    public void setDataType(Enum_Data_Type dataType) {
        this.dataType = dataType;
    }

    public Type_Mixed_Value_Complex getValue() {
        return value;
    }

    public void setValue(Type_Mixed_Value_Complex value) {
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

}
