package com.tormerel.core.connectivity;

import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;

/**
 * A set of helpful static methods dedicated to {@code ParameterList}.
 */
public class ParameterLists 
{
    private ParameterLists(){
        //Helper class
    }

    /**
     * A null or empty collection gives a new empty list; elements are added in iteration order.
     */
    public static ParameterList fromCollection(Collection<Parameter2> c){
        if(CollectionUtils.isEmpty(c)){
            return new ParameterList();
        }

        ParameterList list = new ParameterList();
        c.stream().forEach(list::add);
        return list;
    }
}
