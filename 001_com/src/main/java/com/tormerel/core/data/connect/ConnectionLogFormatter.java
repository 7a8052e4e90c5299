/*
 * Builds one-line text descriptions of JDBC drivers, connection pools, classes, connection events
 * and exceptions for log messages, plus a multi-field block about a live connection's database and
 * driver. The public describe method picks a private formatter by the object's runtime type. Each
 * formatter starts from the class name given by formatObject and appends " ; label : value"
 * pieces, and the exception formatters recurse into causes and chained warnings. Class-loading
 * errors also get Java version and path details. An Exception while formatting is logged at debug
 * level and swallowed, so describe returns a shorter string instead of propagating it.
 */
package com.tormerel.core.data.connect;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.data.connect.pool.ConnectionPool;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLWarning;

import javax.naming.NamingException;
import javax.sql.ConnectionEvent;

public class ConnectionLogFormatter {
   private static final String SQL_STATE_TYPE_LABEL = "SQL State Type";
   /**
    * Header that opens the describeConnection block; it is set in the static initializer at the
    * end of the class and starts with a line separator.
    */
   private static final String DATABASE_HEADER;

   private ConnectionLogFormatter() {
   }

   /**
    * The SQL state is appended only when it is neither null nor empty, but the vendor error code
    * is always appended, even when it is 0; for example "java.sql.SQLException : boom ; SQL State
    * : 08001 ; Vendor error code : 0".
    */
   private static StringBuilder formatSqlException(SQLException ex) {
      StringBuilder sb = formatThrowable(ex);
      String state = ex.getSQLState();
      if(state != null && !"".equals(state)) {
         sb.append(" ; SQL State : ").append(state);
      }

      int errorCode = ex.getErrorCode();
      sb.append(" ; Vendor error code : ").append(errorCode);
      return sb;
   }

   /**
    * Follows the getNextWarning chain by recursion and appends each warning's text right after the
    * previous one with no separator, so a chain of three warnings yields three joined segments.
    */
   private static StringBuilder formatSqlWarning(SQLWarning warn) {
      StringBuilder sb = formatSqlException(warn);
      SQLWarning next = warn.getNextWarning();
      if(next != null) {
         sb.append(formatSqlWarning(next));
      }

      return sb;
   }

   private static StringBuilder formatClassNotFound(ClassNotFoundException ex) {
      return formatThrowable(ex).append(javaEnvironmentInfo());
   }

   private static StringBuilder formatLinkageError(LinkageError err) {
      return formatThrowable(err).append(javaEnvironmentInfo());
   }

   private static StringBuilder formatNamingException(NamingException ex) {
      return formatThrowable(ex).append(" ; Explanation : ").append(ex.getExplanation());
   }

   /**
    * Starts with the class name and adds the message when there is one, then appends the cause
    * through the formatter that matches its type. A cause of exactly the same class as its holder
    * is not described, which ends the text at that point. Any other cause recurses, so the text
    * grows with the whole cause chain.
    */
   private static StringBuilder formatThrowable(Throwable ex) {
      StringBuilder sb = formatObject(ex);
      if(ex.getMessage() != null) {
         sb.append(" : ").append(ex.getMessage());
      }

      Throwable cause = ex.getCause();
      if(cause != null && !cause.getClass().equals(ex.getClass())) {
         sb.append(" - Caused by : ");
         if(cause instanceof SQLException) {
            sb.append(formatSqlException((SQLException)cause));
         } else if(cause instanceof NamingException) {
            sb.append(formatNamingException((NamingException)cause));
         } else if(cause instanceof ClassNotFoundException) {
            sb.append(formatClassNotFound((ClassNotFoundException)cause));
         } else if(cause instanceof LinkageError) {
            sb.append(formatLinkageError((LinkageError)cause));
         } else {
            sb.append(formatThrowable(cause));
         }
      }

      return sb;
   }

   /**
    * Example: a driver reporting major 4 and minor 2 gives "<class> ; Version 4.2", with " ( not
    * JDBC compliant )" added when jdbcCompliant() is false.
    */
   private static StringBuilder formatDriver(Driver dri) {
      StringBuilder sb = formatObject(dri);
      sb.append(" ; Version ").append(dri.getMajorVersion());
      sb.append(".").append(dri.getMinorVersion());
      if(!dri.jdbcCompliant()) {
         sb.append(" ( not JDBC compliant )");
      }

      return sb;
   }

   private static StringBuilder formatProvider(ConnectionPool prov) {
      return formatObject(prov).append(prov.getDescription());
   }

   private static StringBuilder formatConnectionEvent(ConnectionEvent ev) {
      StringBuilder sb = formatObject(ev);
      sb.append(" ; event.toString : ").append(ev.toString());
      SQLException ex = ev.getSQLException();
      if(ex != null) {
         sb.append(" ; Underlying SQLException : ").append(formatSqlException(ex));
      }

      return sb;
   }

   /**
    * Only a SecurityException while reading the class loader is caught here; the loader part is
    * then left out and the Java environment details are still appended.
    */
   private static StringBuilder formatClass(Class classe) {
      StringBuilder sb = formatObject(classe);
      sb.append(" ; Class name : ").append(classe.getName());

      try {
         sb.append(" ; Class loader : ").append(classe.getClassLoader().getClass().getName());
      } catch (SecurityException ex) {
         logFailure(ex);
      }

      sb.append(javaEnvironmentInfo());
      return sb;
   }

   /**
    * A null object yields an empty builder, so formatters called with null start from empty text.
    */
   private static StringBuilder formatObject(Object object) {
      return object == null?new StringBuilder():new StringBuilder(object.getClass().getName());
   }

   /**
    * Unlike describe, this uses only the top exception's class name and message, with no causes; a
    * null message is appended as the text "null".
    */
   public static String describeError(String header, Throwable ex) {
      StringBuilder sb = new StringBuilder(header);
      sb.append(" - Caused by : ").append(ex.getClass().getName()).append(" ").append(ex.getMessage());
      return sb.toString();
   }

   /**
    * The instanceof order matters: SQLWarning is tested before SQLException because it is a
    * subclass, and the specific exception types come before the generic Throwable branch. A null
    * object leaves only the prefix, and a null prefix is skipped. The detail is appended only
    * after its formatter finishes, so when a formatter throws an Exception, the failure is logged
    * and the prefix alone is returned.
    */
   public static String describe(String prefix, Object object) {
      StringBuilder sb = new StringBuilder("");
      if(prefix != null) {
         sb.append(prefix);
      }

      try {
         StringBuilder detail = null;
         if(object == null) {
            ;
         } else if(object instanceof Driver) {
            detail = formatDriver((Driver)object);
         } else if(object instanceof ConnectionPool) {
            detail = formatProvider((ConnectionPool)object);
         } else if(object instanceof Class) {
            detail = formatClass((Class)object);
         } else if(object instanceof ConnectionEvent) {
            detail = formatConnectionEvent((ConnectionEvent)object);
         } else if(object instanceof SQLWarning) {
            detail = formatSqlWarning((SQLWarning)object);
         } else if(object instanceof SQLException) {
            detail = formatSqlException((SQLException)object);
         } else if(object instanceof ClassNotFoundException) {
            detail = formatClassNotFound((ClassNotFoundException)object);
         } else if(object instanceof NamingException) {
            detail = formatNamingException((NamingException)object);
         } else if(object instanceof Throwable) {
            detail = formatThrowable((Throwable)object);
         } else {
            detail = formatObject(object);
         }

         if(detail != null) {
            sb.append(detail);
         }
      } catch (Exception ex) {
         logFailure(ex);
      }

      return sb.toString();
   }

   private static void logFailure(Exception ex) {
      ThrowableUtil.logDebug(Logs.JDBC, "Failed to log", ex);
   }

   /**
    * Each value comes from systemProperty, so a lookup blocked by a SecurityException shows up as
    * "null" in the text.
    */
   private static StringBuilder javaEnvironmentInfo() {
      StringBuilder sb = (new StringBuilder(" ; Java version : ")).append(systemProperty(GarbageCollector.SslProperty.JAVA_VERSION));
      sb.append(" ; Class path : ").append(systemProperty(GarbageCollector.SslProperty.JAVA_CLASSPATH));
      sb.append(" ; Library path : ").append(systemProperty(GarbageCollector.SslProperty.JAVA_CLASSPATH));
      return sb;
   }

   /**
    * Returns null when reading the property throws SecurityException, after logging the failure at
    * debug level.
    */
   private static String systemProperty(GarbageCollector.SslProperty prop) {
      String result = null;

      try {
         result = GarbageCollector.getProperty(prop);
      } catch (SecurityException ex) {
         logFailure(ex);
      }

      return result;
   }

   /**
    * Writes driver and database facts into a LogBuffer headed by DATABASE_HEADER. If a metadata
    * read throws, the failure is logged and the buffer is returned with only the fields written so
    * far.
    */
   static String describeConnection(Connection connection) {
      LogBuffer buf = new LogBuffer(DATABASE_HEADER);

      try {
         DatabaseMetaData data = connection.getMetaData();
         buf.append("Driver Name", data.getDriverName());
         buf.append("Version", data.getDriverVersion());
         buf.append("JDBC Version major", data.getJDBCMajorVersion());
         buf.append("minor", data.getJDBCMinorVersion());
         buf.append("Database Product Name", data.getDatabaseProductName());
         buf.append("Version", data.getDatabaseProductVersion());
         buf.append("Maximum number of connections", data.getMaxConnections());
         buf.append("Statement Pooling Support", data.supportsStatementPooling());
         // The codes follow the JDBC DatabaseMetaData constants, where 2 is sqlStateSQL99 and 1 is
         // sqlStateXOpen; any other value is written as its number.
         int sqlStateType = data.getSQLStateType();
         if(sqlStateType == 2) {
            buf.append("SQL State Type", "SQL99");
         } else if(sqlStateType == 1) {
            buf.append("SQL State Type", "X/Open");
         } else {
            buf.append("SQL State Type", String.valueOf(sqlStateType));
         }
      } catch (Exception ex) {
         logFailure(ex);
      }

      return buf.toString();
   }

   static {
      DATABASE_HEADER = FileUtil.LINE_SEPARATOR + "*** DATABASE / DRIVER ***";
   }
}
