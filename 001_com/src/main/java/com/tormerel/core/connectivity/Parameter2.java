/*
 * Holds one immutable name/value pair whose name is never blank, with equality on both fields and
 * an ordering by name, then value. Instances can be built from a raw name, a PARAM constant or a
 * NamedOption. The static findValue looks a name up in a ParameterList, and isRequired lets
 * subclasses such as ReadOnlyParameter mark a pair as optional.
 */
package com.tormerel.core.connectivity;

import com.tormerel.core.controller.PARAM;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A simple name/value parameter.
 */
public class Parameter2 implements Comparable  
{
    private final String      name;

    private final String      value;

    public Parameter2(final String name, final String value){
        // A null, empty or whitespace-only name is rejected, and the offending name itself becomes
        // the exception message. The value may be null.
        if(StringUtils.isBlank(name)){
            throw new IllegalArgumentException(name);
        }

        this.name = name;
        this.value = value;
    }

    public Parameter2(final PARAM param, final String value){
        // A null PARAM becomes a null name, so the delegated constructor throws
        // IllegalArgumentException.
        this(param != null ? param.name() : null, value);
    }

    public Parameter2(final NamedOption<?> option, final String value){
        this(option != null ? option.getName() : null, value);
    }

    public static String findValue(final String parameterName, final ParameterList parameters){
        // An empty list is rejected rather than answered with null, so callers must check
        // emptiness first.
        if(parameters.isEmpty()){
            throw new IllegalArgumentException("parameters");
        }

        if(StringUtils.isBlank(parameterName)){
            throw new IllegalArgumentException("parameterName");
        }

        // Matching is exact and case-sensitive, and the first pair with that name wins even if
        // later pairs repeat it. Null means no pair has the name, or the matching pair holds a
        // null value.
        for(final Parameter2 param : parameters){
            if(param.getName().equals(parameterName)){
                return param.getValue();
            }
        }

        return null;
    }

    public String getName(){
        return name;
    }

    public String getValue(){
        return value;
    }

    /**
     * Always true here; ReadOnlyParameter overrides this to return false.
     */
    public boolean isRequired(){
        return true;
    }

    private static String nullToEmpty(final String text){
        return text == null ? "" : text;
    }

    @Override
    public int hashCode(){
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.name);
        builder.append(this.value);
        return builder.hashCode();
    }

    @Override
    public boolean equals(final Object obj){
        // The instanceof test lets a ReadOnlyParameter equal a Parameter2 with the same name and
        // value.
        if(!(obj instanceof Parameter2)){
            return false;
        }

        final Parameter2 that = (Parameter2)obj;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.name, that.name);
        builder.append(this.value, that.value);
        return builder.isEquals();
    }

    public int compareByNameThenValue(final Parameter2 that){
        int c = this.getName().compareTo(that.getName());

        if(c == 0){
            // Null values count as empty text, so ("a", null) and ("a", "") compare as 0 while
            // equals still tells them apart.
            c = nullToEmpty(this.getValue()).compareTo(nullToEmpty(that.getValue()));
        }

        return c;
    }


    @Override
    public String toString(){
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("name", this.name);
        builder.append("value", this.value);
        return builder.toString();
    }

    @Override
    public int compareTo(final Object obj){
        // The argument is cast without a check, so a non-Parameter2 argument throws
        // ClassCastException.
        return this.compareByNameThenValue((Parameter2)obj);
    }

}
