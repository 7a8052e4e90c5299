package com.tormerel.core.authorization.accessflags;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Case-insensitive set of user management access flags.<br>
 * Its content is traced by {@link #toString()}.
 */
public class AccessFlagSet {

    private final Set<String> flags;

    public AccessFlagSet(Set<String> flagSet) {
        // The TreeSet ordered by CASE_INSENSITIVE_ORDER makes "Edit" and "edit" the same flag;
        // when input holds both, the first added is kept.
        this.flags = toCaseInsensitiveSet(flagSet);
    }

    /**
     * Returns a copy of the passed set or a new, empty set, if null.
     */
    private static Set<String> toCaseInsensitiveSet(Set<String> set) {
        var result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if(set != null){
            result.addAll(set);
        }
        return result;
    }
    /*
        getter - package private
        ---------------------------------------------------------------------------------------------------------------------------
    */

    /**
     * Returns a copy of the flags, only for package-internal usage.
     */
    Set<String> getFlags(){
        // A fresh copy is returned so package callers cannot change this set through the result.
        return toCaseInsensitiveSet(flags);
    }

    /*
        API - public
        ---------------------------------------------------------------------------------------------------------------------------
    */

    public boolean containsFlag(String preconditionFlag) {
        // Null, empty or whitespace-only flags are never contained.
        if(StringUtils.isBlank(preconditionFlag)){
            return false;
        }
        // Lowercasing is not needed for the lookup, as the comparator ignores case, but trimming
        // is: " edit " would not match "edit".
        var trimmedFlag = preconditionFlag.trim().toLowerCase();
        return flags.contains(trimmedFlag);
    }

    public boolean isEmpty() {
        return flags.isEmpty();
    }

    /*
        toString
        ---------------------------------------------------------------------------------------------------------------------------
    */

    @Override
    public String toString() {
        var builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append(flags);
        return builder.toString();
    }
}
