/*
 * Orders index categories by case-sensitive name: named categories first, then categories with a
 * null name, then null categories. For names "b", null, "a" the order is "a", "b", null.
 */
package com.tormerel.functions.impl.fts;

import com.tormerel.comm.beans.wocomm_cs.INDEX_CATEGORY_Client;

import java.util.Comparator;

public class IndexCategoryComparator implements Comparator<Object> {

  public int compareCategories(INDEX_CATEGORY_Client o1, INDEX_CATEGORY_Client o2) {
    if ( o1 == null && o2 == null ) {  
      return 0; 
    } 
    if (o1==null && o2 != null) { 
      return 1; 
    } 
    if (o1 != null && o2==null) { 
      return -1;  
    }
    String name1 = o1.getName();
    String name2 = o2.getName();
    if ( name1 == null && name2 == null ) {  
      return 0; 
    } 
    if (name1==null && name2 != null) { 
      return 1; 
    } 
    if (name1 != null && name2==null) { 
      return -1; 
    }
    
    return name1.compareTo(name2);
  }
  
  @Override
  public int compare(Object o1, Object o2) {
    // Casts both arguments, so anything other than an INDEX_CATEGORY_Client throws
    // ClassCastException.
    return compareCategories((INDEX_CATEGORY_Client)o1, (INDEX_CATEGORY_Client)o2);
  }

}
