/*
 * Splits an ordered list of attribute groups around the group that holds a given attribute, then
 * keeps only the comparisons on that attribute or on earlier groups. Example: groups
 * [[A],[B,C],[D]] with attribute B give earlier [A] and later [D].
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AttributeFilterPartition {
  private final String attrName;
  private final List<String> unrelatedAttrs = new ArrayList<>();
  private final List<String> relatedAttrs = new ArrayList<>();

  /**
   * Groups before the first match go to the unrelated list. Every group after it, except any that
   * also holds the attribute, goes to the related list. Without a match, both lists end empty.
   */
  AttributeFilterPartition(final String attrName, final List<List<String>> mutuallyExclusives) {
    this.attrName = attrName;

    boolean found = false;
    List<String> currentStack = this.unrelatedAttrs;
    for (final List<String> mutuallyExclusive : mutuallyExclusives) {
      if (mutuallyExclusive.contains(attrName)) {
        found = true;
        currentStack = this.relatedAttrs;
        continue;
      }
      
      currentStack.addAll(mutuallyExclusive);
    }

    if (!found) {
      this.unrelatedAttrs.clear();
    }
  }

  List<String> getRelatedAttrs() {
    return Collections.unmodifiableList(relatedAttrs);
  }
  
  List<Syn_Filter> filterComparisons(final List<Syn_Comparison> filters) {
    final List<Syn_Filter> ownFilters = new ArrayList<>();
    for (final Syn_Comparison filter : filters) {
      final String filterAttrName = filter.getRef_Attr();
      if (filterAttrName.equals(this.attrName) || this.unrelatedAttrs.contains(filterAttrName)) {
        ownFilters.add(filter);
      }
    }
    return ownFilters;
  }
}
