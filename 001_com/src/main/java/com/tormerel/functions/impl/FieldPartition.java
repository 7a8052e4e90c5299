/*
 * Splits ordered groups of field names around the group that holds a given field. Only comparisons
 * on that field, or on fields of earlier groups, then pass the filter.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldPartition
{

    private final String fieldName;
    private final List<String> leftFields = new ArrayList<>();
    private final List<String> rightFields = new ArrayList<>();
    
    public FieldPartition(String fieldName, List<List<String>> groups)
    {
        this.fieldName = fieldName;
        boolean found = false;
        // Groups before the first group containing fieldName fill leftFields, and later groups
        // fill rightFields. Any group containing fieldName is skipped. E.g. field c with groups
        // [[a,b],[c],[d,e]] gives left [a,b] and right [d,e].
        List<String> list = leftFields;
        for (List<String> group : groups)
        {
            if(group.contains(fieldName))
            {
                found = true;
                list = rightFields;
            }
            else
            {
                list.addAll(group);
            }
        }
        if(!found)
        {
            list.clear(); // field not in any group: no filter fields at all
        }
    }
    
    public List<String> getRightFields()
    {
        return Collections.unmodifiableList(rightFields);
    }
    
    /**
     * Keeps comparisons, in input order, whose referenced attribute is fieldName or a left field;
     * right fields never pass.
     */
    public List<Syn_Filter> filterComparisons(List<Syn_Comparison> comparisons)
    {
        List<Syn_Filter> result = new ArrayList<>();
        for (Syn_Comparison comp : comparisons)
        {
            String field = comp.getRef_Attr();
            if(field.equals(fieldName) || leftFields.contains(field))
            {
                result.add(comp);
            }
        }
        return result;
    }
}
