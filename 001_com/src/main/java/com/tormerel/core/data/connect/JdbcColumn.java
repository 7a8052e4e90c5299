/*
 * Describes one column of a JDBC result set, read once from ResultSetMetaData into final fields:
 * name, data type, display size, flags for case sensitivity, searchability, writability,
 * nullability and auto-increment, plus precision and scale. When a driver call for an optional
 * fact fails, the failure is logged at debug level and a default or null is used. Any other
 * failure during construction aborts it with an UncheckedException that names the column. Binary
 * columns are marked neither searchable nor writable. Equality and the hash code are computed from
 * the captured fields.
 */
package com.tormerel.core.data.connect;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataType;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.tristate.TriState;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

public class JdbcColumn implements DataColumn {
   private static final Logger LOG = Logs.JDBC;
   private final DataType dataType;
   private final String columnName;
   private final int displaySize;
   private final boolean caseSensitive;
   private final boolean searchable;
   private final TriState writable;
   private final Boolean nullable;
   private final Boolean autoIncrement;
   private final Integer precision;
   private final Integer scale;

   /**
    * column is the 1-based index that ResultSetMetaData expects. The data type must be assigned
    * before isSearchableColumn and createWritable run, because both read it through getType().
    */
   public JdbcColumn(ResultSetMetaData meta, int column) {
      String name = null;

      try {
         name = meta.getColumnName(column);
         this.columnName = name;
         int dispSize = meta.getColumnDisplaySize(column);
         DataType dtype = DataType.fromSqlType(meta.getColumnType(column));
         // a 36 characters string may be a GUID (SQL Server "uniqueidentifier")
         if(dtype.getGenericType() == EGenericType.STRING && dispSize == 36) {
            // Only the type name "uniqueidentifier" confirms the guess: the type becomes GUID and
            // the display size grows by 2, so 36 becomes 38. Any other name keeps the string type
            // and is logged at debug level.
            String typeName = meta.getColumnTypeName(column);
            if("uniqueidentifier".equalsIgnoreCase(typeName)) {
               dtype = DataType.GUID;
               dispSize += 2;
            } else {
               Logs.JDBC.debug("The JDBC field " + name + " may not be a GUID. Type name: " + typeName);
            }
         }

         this.dataType = dtype;
         this.displaySize = dispSize;
         // Defaults to case sensitive when the driver cannot tell.
         boolean caseSens = true;

         try {
            caseSens = meta.isCaseSensitive(column);
         } catch (SQLException ex) {
            ThrowableUtil.logDebug(LOG, "Failed to read the case sensitivity of the table column " + this.columnName, ex);
         }

         this.caseSensitive = caseSens;
         Boolean nullable = null;
         Boolean autoInc = null;
         Integer precision = null;
         Integer scale = null;

         try {
            // The values follow the JDBC constants: 0 is columnNoNulls, 1 is columnNullable, and
            // anything else, such as columnNullableUnknown, leaves nullable null. A nullable
            // column is taken as not auto-incremented without asking the driver; in the other
            // cases the driver is asked.
            int nullValue = meta.isNullable(column);
            if(nullValue == 0) {
               nullable = Boolean.FALSE;
               autoInc = meta.isAutoIncrement(column);
            } else if(nullValue == 1) {
               nullable = Boolean.TRUE;
               autoInc = Boolean.FALSE;
            } else {
               autoInc = meta.isAutoIncrement(column);
            }

            precision = Integer.valueOf(meta.getPrecision(column));
            scale = Integer.valueOf(meta.getScale(column));
         } catch (SQLException ex) {
            ThrowableUtil.logDebug(LOG, "Failed to get the whole description of the column " + (this.columnName == null?"":this.columnName), ex);
         }

         this.autoIncrement = autoInc;
         this.nullable = nullable;
         this.precision = precision;
         this.scale = scale;
         this.searchable = this.isSearchableColumn(meta, column);
         this.writable = this.createWritable(meta, column);
      } catch (Throwable ex) {
         throw ThrowableUtil.create("Failed to get the description of the column " + (null == name?"":name), ex);
      }
   }

   /**
    * Defaults to writable when the driver check fails. The column is writable only if the driver
    * allows it and its generic type is not BINARY; otherwise a false TriState carries the reason.
    */
   private TriState createWritable(ResultSetMetaData meta, int column) {
      boolean test = true;

      try {
         test = meta.isWritable(column);
      } catch (SQLException ex) {
         ThrowableUtil.logDebug(LOG, "Failed to check if it is possible to write in the table column " + this.columnName, ex);
      }

      return !test?new TriState(false, "field is not writable"):(this.getType() == EGenericType.BINARY?new TriState(false, "field is binary"):TriState.TRUE);
   }

   /**
    * Uses the same default as createWritable: searchable unless the driver says otherwise, and
    * never searchable for binary columns.
    */
   private boolean isSearchableColumn(ResultSetMetaData meta, int column) {
      boolean test = true;

      try {
         test = meta.isSearchable(column);
      } catch (SQLException ex) {
         ThrowableUtil.logDebug(LOG, "Failed to check if it is possible to search for the table column " + this.columnName, ex);
      }

      return test && this.getType() != EGenericType.BINARY;
   }

   public String getColumnName() {
      return this.columnName;
   }

   public int getDisplaySize() {
      return this.displaySize;
   }

   public Boolean getNullable() {
      return this.nullable;
   }

   public Boolean getAutoIncrement() {
      return this.autoIncrement;
   }

   public Integer getPrecision() {
      return this.precision;
   }

   public Integer getScale() {
      return this.scale;
   }

   @Override
   public EGenericType getType() {
      return this.dataType.getGenericType();
   }

   public DataType getDataType() {
      return this.dataType;
   }

   @Override
   public boolean isCaseSensitive() {
      return true;
   }

   public boolean isCaseInsensitive() {
      return !this.caseSensitive;
   }

   @Override
   public boolean isSearchable() {
      return this.searchable;
   }

   public TriState getWritable() {
      return this.writable;
   }

   @Override
   public String getIdentifier() {
      return this.getColumnName();
   }

   /**
    * Always throws, so callers identify JDBC columns through getIdentifier, which returns the
    * column name.
    */
   @Override
   public QName getQName() {
      throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
   }

   @Override
   public String toString() {
      StringBuilder b = (new StringBuilder(this.columnName)).append("(").append(this.dataType);
      if(!this.isCaseInsensitive()) {
         b.append(",caseIns");
      }

      return b.append(")").toString();
   }

   @Override
   public boolean isVirtual() {
      return false;
   }

   public boolean isComputed() {
      return false;
   }

   /**
    * Uses the usual 31-based mixing over every field, with 1231 and 1237 for true and false as in
    * Boolean.hashCode; writability contributes only its boolean value, not its reason text.
    */
   @Override
   public int hashCode() {
      int prime = 31;
      byte result = 1;
      int result1 = 31 * result + (this.autoIncrement == null?0:this.autoIncrement.hashCode());
      result1 = 31 * result1 + (this.caseSensitive?1231:1237);
      result1 = 31 * result1 + (this.writable.getValue()?1231:1237);
      result1 = 31 * result1 + (this.nullable == null?0:this.nullable.hashCode());
      result1 = 31 * result1 + (this.searchable?1231:1237);
      result1 = 31 * result1 + this.displaySize;
      result1 = 31 * result1 + (this.columnName == null?0:this.columnName.hashCode());
      result1 = 31 * result1 + (this.precision == null?0:this.precision.hashCode());
      result1 = 31 * result1 + (this.scale == null?0:this.scale.hashCode());
      result1 = 31 * result1 + (this.dataType == null?0:this.dataType.hashCode());
      return result1;
   }

   /**
    * Checks field by field in a fixed order and returns false at the first difference; boxed
    * fields match when both are null.
    */
   @Override
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(obj == null) {
         return false;
      } else if(this.getClass() != obj.getClass()) {
         return false;
      } else {
         JdbcColumn other = (JdbcColumn)obj;
         if(this.autoIncrement == null) {
            if(other.autoIncrement != null) {
               return false;
            }
         } else if(!this.autoIncrement.equals(other.autoIncrement)) {
            return false;
         }

         if(this.caseSensitive != other.caseSensitive) {
            return false;
         } else if(this.writable != other.writable) {
            return false;
         } else {
            if(this.nullable == null) {
               if(other.nullable != null) {
                  return false;
               }
            } else if(!this.nullable.equals(other.nullable)) {
               return false;
            }

            if(this.searchable != other.searchable) {
               return false;
            } else if(this.displaySize != other.displaySize) {
               return false;
            } else {
               if(this.columnName == null) {
                  if(other.columnName != null) {
                     return false;
                  }
               } else if(!this.columnName.equals(other.columnName)) {
                  return false;
               }

               if(this.precision == null) {
                  if(other.precision != null) {
                     return false;
                  }
               } else if(!this.precision.equals(other.precision)) {
                  return false;
               }

               if(this.scale == null) {
                  if(other.scale != null) {
                     return false;
                  }
               } else if(!this.scale.equals(other.scale)) {
                  return false;
               }

               if(this.dataType != other.dataType) {
                  return false;
               } else {
                  return true;
               }
            }
         }
      }
   }
}
