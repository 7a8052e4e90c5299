/*
 * Decides whether values of a persisted column fit an edited column. isCompatible accepts equal
 * concrete types, then equal generic types, then a lookup in a static table keyed by the persisted
 * generic type. isLengthWithin checks the lengths separately, and callers combine the two checks.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.Collection;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

/**
 * Compatibility of fields.
 */
public class FieldCompatibility
{
    // generic types mapped to the generic types they are compatible with
    private static final MultiMap compatibleTypes;
    
    /**
     * Every listed generic type can go into STRING, and NUMBER_FIXED can also go into
     * NUMBER_FLOATING. The MultiValueMap keeps both values under the NUMBER_FIXED key.
     */
    static
    {
        compatibleTypes = new MultiValueMap();
        compatibleTypes.put(EGenericType.BOOLEAN, EGenericType.STRING);
        compatibleTypes.put(EGenericType.DATE, EGenericType.STRING);
        compatibleTypes.put(EGenericType.NUMBER_FIXED, EGenericType.STRING);
        compatibleTypes.put(EGenericType.NUMBER_FLOATING, EGenericType.STRING);
        compatibleTypes.put(EGenericType.STRING, EGenericType.STRING);
        compatibleTypes.put(EGenericType.NUMBER_FIXED, EGenericType.NUMBER_FLOATING);
    }
    
    private FieldCompatibility()
    {
    }
    
    /**
     * @return Whether both fields have the same concrete type or compatible generic types.
     *
     * @see EConcreteType
     */
    public static < T extends ServiceMarker> boolean isCompatible(
        final Column<T> aPersistedFld, final Column<T> aEditedFld)
    {
        final boolean result;
        
        if (aPersistedFld.getConcreteType() == aEditedFld.getConcreteType())
        {
            result = true;
        }
        else
        {
            result = isTypeCompatible(aPersistedFld, aEditedFld);
        }
        
        return result;
    }
    
    private static <T extends ServiceMarker> boolean isTypeCompatible(final Column<T> aPersistedFld, final Column<T> aEditedFld)
    {
        if (aPersistedFld.getGenericType() == aEditedFld.getGenericType())
        {
            return true;
        }
        else if (compatibleTypes.containsKey(aPersistedFld.getGenericType()))
        {
            // For example, a persisted NUMBER_FIXED with an edited NUMBER_FLOATING gives true; the
            // reverse gives false, because NUMBER_FLOATING maps only to STRING.
            return ((Collection<?>)compatibleTypes.get(aPersistedFld.getGenericType())).contains(aEditedFld.getGenericType());
        }
        
        return false;
    }
    
    public static <T extends ServiceMarker> boolean isLengthWithin(
        final Column<T> aPersistedFld, final Column<T> aEditedFld)
    {
        // The edited column must be at least as long; for example, persisted 40 with edited 35
        // gives false.
        return aPersistedFld.getLength() <= aEditedFld.getLength();
    }
}
