package com.tormerel.core.connectivity;

/**
 * A {@code Parameter2} which is not required.
 */
public class ReadOnlyParameter extends Parameter2 
{
    public ReadOnlyParameter(String name, String value){
        super(name, value);
    }

    /**
     * This subtype is never required.
     */
    @Override
    public boolean isRequired(){
        return false;
    }
}
