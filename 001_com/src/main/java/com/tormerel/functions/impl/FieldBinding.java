/*
 * Pairs a name with a parameterized field configured by a RESULTFIELD_Config; both are fixed at
 * construction and only read back.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.project.RESULTFIELD_Config;

/**
 * Associates a name with a field of a {@link RESULTFIELD_Config}.
 */
public class FieldBinding {

    private final String name;
    private final ParameterizedField<RESULTFIELD_Config> field;

    public FieldBinding(final String config, final ParameterizedField<RESULTFIELD_Config> field)
    {
        // The parameter named config is stored as the name.
        this.name = config;
        this.field = field;
    }

    public String getName() {
        return this.name;
    }

    public ParameterizedField<RESULTFIELD_Config> getField() {
        return this.field;
    }
}
