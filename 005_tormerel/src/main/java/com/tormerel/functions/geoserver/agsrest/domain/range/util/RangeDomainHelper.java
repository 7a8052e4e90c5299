/*
 * Reads range domains from ESRI table and field metadata. hasRangeDomain checks whether any
 * subtype gives a field a range domain, getRangeDomains collects those domains per subtype, and
 * createRangeDomain handles a domain set on the field itself. The two subtype methods walk each
 * type's domain key/value list, match the key against the field name, and cast the value to a
 * value-domain bean before checking its kind.
 */
package com.tormerel.functions.geoserver.agsrest.domain.range.util;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Enum_Domain_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Bean_Value_Domain;
import com.tormerel.comm.beans.esri.Type_Domain;
import com.tormerel.comm.beans.esri.Type_Type;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomainsBySubtype;

import java.util.List;

import org.apache.commons.lang3.Range;

public class RangeDomainHelper {

  private RangeDomainHelper() {
  }

  @SuppressWarnings("PMD.BooleanGetMethodName")
  public static boolean hasRangeDomain(Table table, String fieldName) {
    List<Type_Type> types = table.getTypes();
    // A table without subtypes cannot carry subtype range domains.
    if (types == null || types.isEmpty()) {
      return false;
    }

    for (Type_Type type : types) {
      // The raw double cast re-types the domain list so its entries can be read as Type_Kv.
      List<Type_Kv> kvs = (List<Type_Kv>)(List)type.getDomains().getKvs();
      for (Type_Kv kv : kvs) {
        String field = kv.getKey();
        // Null keys are skipped, and keys must equal the field name exactly, including case.
        if (field == null || !field.equals(fieldName)) {
          continue;
        }
        if (((Type_Bean_Value_Domain)(Object)kv.getValue()).getType() == Enum_Domain_Type.RANGE) {
          return true;
        }
      }
    }
    return false;
  }

  public static RangeDomainsBySubtype getRangeDomains(Table table, String fieldName) {
    List<Type_Type> types = table.getTypes();
    if (types == null || types.isEmpty()) {
      // Null means the table has no subtypes. A table whose subtypes define no range for the field
      // gives an empty container that is not null.
      return null;
    }

    // The container records the table's type id field.
    RangeDomainsBySubtype rangeDomainsBySubtype = new RangeDomainsBySubtype(table.getTypeIdField());

    for (Type_Type type : types) {
      List<Type_Kv> kvs = (List<Type_Kv>)(List)type.getDomains().getKvs();
      for (Type_Kv kv : kvs) {
        String field = kv.getKey();
        if (field == null || !field.equals(fieldName)) {
          continue;
        }

        Type_Bean_Value_Domain domain = (Type_Bean_Value_Domain)(Object)kv.getValue();

        if (domain.getType() == Enum_Domain_Type.RANGE) {
          // Domains are keyed by subtype name, not id. The first two range entries become the
          // bounds, and Range.between orders them, so the entries 10 and 0 give the range 0..10.
          rangeDomainsBySubtype.addDomain(type.getName(), new RangeDomain(domain.getName(), Range.between((Comparable)domain.getRanges().get(0), (Comparable)domain.getRanges().get(1))));
        }
      }
    }

    return rangeDomainsBySubtype;
  }

  public static RangeDomain createRangeDomain(Field field) {
    Type_Domain domain = field.getDomain();
    if ( domain == null ) {
      return null;
    }
    if (Enum_Domain_Type.RANGE == domain.getType()) {
      // Bounds are handled as in the subtype case; any domain of another kind gives null.
      return new RangeDomain(domain.getName(), Range.between((Comparable)domain.getRanges().get(0), (Comparable)domain.getRanges().get(1)));
    }

    return null;
  }
}
