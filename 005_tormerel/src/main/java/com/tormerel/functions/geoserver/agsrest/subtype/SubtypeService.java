/*
 * Maps a table's subtype ids to subtype names for one column and reports itself as an ESRI subtype
 * code source keyed on that column. The map is filled once, in the constructor, from the table's
 * types.
 */
package com.tormerel.functions.geoserver.agsrest.subtype;

import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Type;
import com.tormerel.core.data.CodeType;
import com.tormerel.core.data.Column;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.ServiceBase;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SubtypeService extends ServiceBase {

  /**
   * Maps subtype id to subtype name; when an id repeats, the last name seen is kept.
   */
  private final HashMap<String, String> namesById;

  public SubtypeService(MapService mapservice, ArcGisColumn column, Table table) {
    super(mapservice, column);
    // Requires the table's type list to be non-null, because the list is iterated directly.
    List<Type_Type> types = table.getTypes();

    namesById = new HashMap<>();
    for (final Type_Type type : types) {
      final String id = type.getId();
      final String name = type.getName();
      namesById.put(id, name);
    }
  }

  @Override
  public Map<String, String> getNamesById() {
    // Returns the internal map itself, so changes made by callers affect later lookups.
    return namesById;
  }

  @Override
  public CodeType getCodeType() {
    return CodeType.ESRI_SUBTYPE;
  }

  @Override
  public boolean isSubtyped() {
    return true;
  }

  @Override
  public Column[] getKeyFields() {
    // The subtype column is the only key field.
    return new ArcGisColumn[] { getColumn() };
  }

  @Override
  public String toString() {
    ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    sb.append("byCode", namesById);
    return sb.toString();
  }
}
