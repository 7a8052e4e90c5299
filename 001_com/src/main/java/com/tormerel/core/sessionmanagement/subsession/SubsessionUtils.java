/*
 * Non-instantiable, memberless class marked deprecated, with nothing to call.
 */
package com.tormerel.core.sessionmanagement.subsession;

/**
 * @deprecated Don't use.
 */
@Deprecated
public class SubsessionUtils {
    
    private SubsessionUtils() {}
}
