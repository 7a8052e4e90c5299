/*
 * Keeps an ordered list of Parameter2 pairs and builds one from a URL or query string. The parse
 * method keeps only names that PARAM.from recognises. The other methods delegate to the inner
 * list, so order and duplicates are kept and lookups go through Parameter2.equals.
 */
package com.tormerel.core.connectivity;

import com.tormerel.core.controller.PARAM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A list of url parameters. This class is simply a wrapper around an {@code ArrayList}.
 */
public class ParameterList implements Iterable<Parameter2> 
{
    private List<Parameter2> parameters = new ArrayList<Parameter2>();

    public static ParameterList parse(final String path){
        // A null or blank path gives an empty list rather than an error.
        if(StringUtils.isBlank(path)){
            return new ParameterList();
        }

        final ParameterList parameters = new ParameterList();
        final String[] splitted = path.split("\\?");

        // Text after the first '?' is the query; with no '?' the whole path is read as the query.
        // For "page?a=1&b", the segments are "a=1" and "b". Any further '?' part is ignored.
        final String[] paramSegments = (splitted.length > 1 ? splitted[1] : splitted[0]).split("&");
        for(final String paramSegment : paramSegments){
            final String[] nameValue = paramSegment.split("=");

            final PARAM param = PARAM.from(nameValue[0], true);
            if(param != null){
                // String.split drops trailing empty strings, so both "b" and "b=" give one element
                // and a null value. For "a=1=2", only "1" is kept.
                if(nameValue.length == 1){
                    parameters.add(param, null);
                }
                else{
                    parameters.add(param, nameValue[1]);
                }
            }
        }

        return parameters;
    }

    public void addAll(ParameterList m){
        // The same Parameter2 objects end up in both lists; the pairs are immutable, so this
        // sharing is harmless.
        this.parameters.addAll(m.parameters);
    }

    public void add(NamedOption<?> option, String value){
        this.parameters.add(new Parameter2(option, value));
    }

    public void add(Parameter2 parameter){
        this.parameters.add(parameter);
    }

    /**
     * Remove a parameter from this list. The implementation uses {@code equals}, when calling
     * {@link List#remove(Object)}.
     * 
     * @param element
     *         the element to remove
     */
    public void remove(Parameter2 element){
        // Only the first pair equal in both name and value is removed; no match leaves the list
        // unchanged.
        this.parameters.remove(element);
    }

    public Parameter2 get(int index){
        return this.parameters.get(index);
    }

    @Override
    public Iterator<Parameter2> iterator(){
        return this.parameters.iterator();
    }

    public Stream<Parameter2> stream(){
        return this.parameters.stream();
    }

    public boolean isEmpty(){
        return this.parameters.isEmpty();
    }

    public boolean contains(Parameter2 parameter){
        return this.parameters.contains(parameter);
    }

    public int size(){
        return this.parameters.size();
    }

    /**
     * {@inheritDoc}
     * <p>
     * All parameters values are included in the output.
     */
    @Override
    public String toString(){
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
