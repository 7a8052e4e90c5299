/*
 * Immutable name and value of one configurable property, plus a flag telling whether the value is
 * the declared default.
 */
package com.tormerel.soe;

import com.tormerel.comm.util.Objects;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ELogCategory;

/**
 * Description of a configurable property.
 *
 */
public class SOEProperty
{
    private final String name;
    private final String value;
    private final boolean isDefaultValue;
    
    static SOEProperty parseDefault(final String rawProperty){
        ARootLog.getInstance().fine(ELogCategory.SOE,"Parsing property, raw value: %s",rawProperty);
        
        // Raw strings that Objects.isVoid rejects return null, and the caller drops them.
        if(Objects.isVoid(rawProperty)){
            return null;
        }
        
        // Splits on every '=': "a=b" gives name a and value b, while "a", "a=" or "a=b=c" do not
        // give exactly two parts and return null.
        final String[] values=rawProperty.split("=");
        if(values.length==2){
            return new SOEProperty(values[0],values[1],true);
        }
        return null;
    }
    
    public SOEProperty(String name,String value, boolean isDefaultValue)
    {
        this.name=name;
        this.value=value;
        this.isDefaultValue=isDefaultValue;
    }
    public String getName()
    {
        return name;
    }
    public String getValue()
    {
        return value;
    }
    public boolean isDefaultValue()
    {
        return isDefaultValue;
    }
}
