/*
 * Builds coded-value and subtype domain objects for a column from ESRI field and table metadata,
 * returning null instead of an empty object whenever the metadata holds nothing usable.
 * createSubtypeDomain takes a coded-value domain as its default, so one built by
 * createCodedValueDomain can be passed in. Both builders attach the column's map service when the
 * column has a service table.
 */
package com.tormerel.functions.geoserver.agsrest.domain.factory;

import com.tormerel.comm.beans.esri.Enum_Domain_Type;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Domain;
import com.tormerel.comm.beans.esri.Type_Type;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.codeddomain.CodedValueDomain;
import com.tormerel.functions.geoserver.agsrest.codeddomain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DomainFactory {

  /**
   * Only static helpers; no instances are made.
   */
  private DomainFactory() {
  }

  public static CodedValueDomain createCodedValueDomain(ArcGisColumn column, Field ldo) {
    // Null when the field has no domain or its domain is of another kind, such as a range domain.
    if (!hasCodedValueDomain(ldo)) {
      return null;
    }

    // Without a service table the domain is built with no map service; otherwise the table's map
    // service is passed in as well.
    return null == column.getServiceTable() ?
        new CodedValueDomain(column, getDomain(ldo).getName(), getDomain(ldo).getCodedValues().getCodedValues()) :
        new CodedValueDomain(column, getMapService2(column), getDomain(ldo).getName(), getDomain(ldo).getCodedValues().getCodedValues());

  }

  private static boolean hasCodedValueDomain(Field ldo) {
    return getDomain(ldo) != null && getDomain(ldo).getType() == Enum_Domain_Type.CODED_VALUE;
  }

  private static Type_Domain getDomain(Field ldo) {
    return ldo.getDomain();
  }

  public static SubtypeDomain createSubtypeDomain(ArcGisColumn column, Table table, CodedValueDomain defaultDomain) {
    if (!hasSubtypes(table)) {
      return null;
    }
    return buildSubtypeCatalog(getMapService2(column), column, table.getTypes(), table.getTypeIdField(), defaultDomain);

  }

  public static SubtypeDomain buildSubtypeCatalog(MapService mapService, ArcGisColumn column, List<Type_Type> types, String typeIdField, CodedValueDomain defaultDomain) {
    SubtypeDomain subtypeDomain = new SubtypeDomain(mapService, column, types, typeIdField, defaultDomain);

    // A subtype domain with zero subtype values is reported as null, so callers need only one null
    // check for "no subtypes".
    if (subtypeDomain.getSubtypeValues().size() > 0) {
      return subtypeDomain;
    }
    return null;
  }

  private static MapService getMapService2(ArcGisColumn column) {
    // Null when the column has no service table; the cast narrows the table's map service to
    // MapService.
    return (MapService)(column.getServiceTable() != null ? column.getServiceTable().getMapService() : null);
  }

  private static boolean hasSubtypes(Table table) {
    // A null table and a null or empty type list both count as having no subtypes.
    return table != null && CollectionUtils.isNotEmpty(table.getTypes());
  }

}
