/*
 * Renders lists of FtsSubindexField as semicolon-joined text for admin display, returning
 * "<UNDEFINED>" for a null or empty list. The remaining static helpers shorten subindex and field
 * names by dropping leading parts.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.functions.geoserver.EConcreteType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <b>Helper for formatting Lists of Fields.</b>
 */
public class FieldListFormatter {
  private static final String UNDEFINED_TEXT  = "<UNDEFINED>";
  
  /** This class is only providing static methods. It should not be instantiated. */
  private FieldListFormatter() {
  }
  
  
  /**
   * Gives the same output as formatWithTypes with an empty type set, so no field ever gets the
   * single-bracket marker.
   */
  public static String format(List<FtsSubindexField> fieldList, FieldListType listType) {
    return formatWithTypes(fieldList, listType, new HashSet<EConcreteType>());
  }

  /**
   * The marker follows the first rule that matches. External-only fields in a search-field list
   * become "[~name~]". Non-searchable fields become "[[name]]". A field whose type is missing from
   * a non-empty searchableTypes becomes "[name]". A sort order of 99 adds no suffix, so a
   * non-searchable field "street" with order 3 renders as "[[street (3)]]".
   */
  public static String formatWithTypes(List<FtsSubindexField> fieldList, FieldListType listType, Set<EConcreteType> searchableTypes) {
    final StringBuilder sb = new StringBuilder();
    if (fieldList != null && !fieldList.isEmpty()) {
      for (FtsSubindexField field: fieldList) {
        if (sb.length() > 0) {
          sb.append(";");
        }
        String order = "";
        if (field.getSortOrder() != 99) {
          order = " (" + field.getSortOrder() + ")";
        }
        if (listType == FieldListType.SEARCHFIELD_LIST && field.isExternalOnly()) {
          sb.append("[~" + field.getFieldName() + order + "~]");
        } else if (!field.isSearchable()) {
          sb.append("[[" + field.getFieldName() + order + "]]");
        } else if (!searchableTypes.isEmpty() && !searchableTypes.contains(field.getConcreteType())) {
          sb.append("[" + field.getFieldName() + order + "]");
        } else {
          sb.append(field.getFieldName() + order);
        }
      }
    } else {
      sb.append(UNDEFINED_TEXT);
    }
    return sb.toString();
  }
  /**
   * Formatter that joins only the field names, without sort order or markers.
   */
  public static String formatLabels(List<FtsSubindexField> fieldList) {
    final StringBuilder sb = new StringBuilder();
    if (fieldList != null && !fieldList.isEmpty()) {
      for (FtsSubindexField field: fieldList) {
        if (sb.length() > 0) {
          sb.append(";");
        }
        sb.append(field.getFieldName());
      }
    } else {
      sb.append(UNDEFINED_TEXT);
    }
    return sb.toString();
  }

  
  /**
   * Splits on "//" and keeps the last piece, so "a//b//c" yields "c" and a name without "//" comes
   * back whole.
   */
  public static String lastSegment(String filteredSubindexName) {
    if (filteredSubindexName == null) {
      return "";
    }
    final String[] pp = filteredSubindexName.split("//");
    return pp[pp.length - 1];
  }


  public static String stripTypePrefix(String weightField) {
    // Removes one leading run of word characters followed by "|", so "abc|weight" yields "weight"
    // and input without such a prefix is unchanged.
    return weightField.replaceFirst("^\\w+\\|", "");
  }


  public static String stripPrefix(String fieldName, String prefix) {
    // Drops the prefix plus one separator character, so "pre.name" with prefix "pre" yields
    // "name". fieldName must be longer than the prefix.
    return fieldName.substring(prefix.length() + 1);
  }
}
