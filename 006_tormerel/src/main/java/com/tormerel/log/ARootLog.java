package com.tormerel.log;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.sgc.Enum_Log_Category;
import com.tormerel.comm.beans.sgc.Enum_Log_Level;
import com.tormerel.comm.beans.sgc.Type_Logger;
import com.tormerel.soe.ISOELifecycle;
import com.tormerel.util.TrackingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class ARootLog is the abstract base implementation of the ILog interface.
 */
public abstract class ARootLog
implements ILog, ISOELifecycle
{
   /** the singleton log instance. */
   private static ARootLog INSTANCE;

   /** the default Loglevel. */
   public static ELogLevel DEFAULT_LOG_LEVEL = ELogLevel.INFO;

   /** the log levels configured for the SOE. */
   private final Map<ELogCategory, ELogLevel> logLevels;

   /** The errors, tracked up to this point in time. */
   private Map<ELogLevel, List<Type_Error>> trackedErrorsByLevel;

   /** flag that tracks whether the log level has been changed. */
   private boolean isLogLevelChanged;

   /**
    * Gets the single instance of Log.
    * 
    * @return single instance of Log the singleton log
    */
   public static ARootLog getInstance()
   {
      // Without an installed instance, the first caller creates a StandaloneLog; the check is not
      // synchronized, so concurrent first calls can each build one and the last write wins.
      if (INSTANCE == null)
      {
         INSTANCE = new StandaloneLog();
      }
      return INSTANCE;
   }

   /**
    * Adds the tracked error.
    * 
    * @param _logLevel the log level
    * @param _error the error to track
    */
   protected void addTrackedError(final ELogLevel _logLevel, final Type_Error _error)
   {
      // Every level has a list from the constructor, so this lookup never yields null for a
      // non-null level; a null level throws a NullPointerException.
      this.trackedErrorsByLevel.get(_logLevel)
      .add(_error);
   }

   /**
    * Sets the instance.
    * 
    * @param _log the new instance
    */
   public static void setInstance(final ARootLog _log)
   {
      // Replaces the instance for all later getInstance calls, including those made through
      // ReflectLog; errors tracked in the old instance are not carried over.
      ARootLog.INSTANCE = _log;
   }

   /**
    * Instantiates a new root log.
    */
   protected ARootLog()
   {
      this.logLevels = new LinkedHashMap<>();
      this.trackedErrorsByLevel = new HashMap<>();
      // One empty list per level up front, so getErrTracks and addTrackedError never have to
      // handle a missing key.
      for (ELogLevel level : ELogLevel.values())
      {
         this.trackedErrorsByLevel.put(level, new ArrayList<Type_Error>());
      }
      this.isLogLevelChanged = false;
   }

   /**
    * Sets the log level for the specified category and marks the log level as changed.
    * 
    * @param _category the category
    * @param _level the log level
    */
   public void setLogLevel(final ELogCategory _category, final ELogLevel _level)
   {
      this.logLevels.put(_category, _level);
      // The flag is set even when the new level equals the old one; it stays set until
      // clearLogLevelChanged is called.
      this.isLogLevelChanged = true;
   }

   /**
    * Clears the log level changed flag.
    */
   public void clearLogLevelChanged()
   {
      this.isLogLevelChanged = false;
   }

   protected boolean isLogLevelChanged()
   {
      return this.isLogLevelChanged;
   }

   /**
    * Returns the loglevel of the specified logtype.
    * 
    * @param _logType the logtype
    * 
    * @return the log level
    */
   public ELogLevel getLogLevel(final ELogCategory _logType)
   {
      // Categories never set fall back to DEFAULT_LOG_LEVEL, which is read at each call, so
      // changing that static field affects every unset category at once.
      if (this.logLevels.containsKey(_logType))
      {
         return this.logLevels.get(_logType);
      }
      return DEFAULT_LOG_LEVEL;
   }

   /**
    * Returns whether the specified logtype is loggable at the given level.
    * 
    * @param _category the category
    * @param _logLevel the log level
    * 
    * @return true, if loggable
    */
   public boolean isLoggable(final ELogCategory _category,
                             final ELogLevel _logLevel)
   {
      // A lower number is more severe, so a message passes when its number is at most the
      // configured one; with the category at INFO (3), WARNING (2) passes and FINE (4) does not.
      return _logLevel.getEsriLevel() <= this.getLogLevel(_category)
      .getEsriLevel();
   }

   /**
    * Returns a list of all the log categories and their log levels.
    * 
    * @return the log status as a List of Type_Logger
    */
   public List<Type_Logger> getLogStatus()
   {
      List<Type_Logger> lst = new ArrayList<>();
      // Lists every category, including ones never configured, which report the default level.
      for (ELogCategory category : ELogCategory.values())
      {
         ELogLevel level = this.getLogLevel(category);
         Type_Logger log = new Type_Logger();
         // Relies on Enum_Log_Category and Enum_Log_Level having constants with the same names as
         // ELogCategory and ELogLevel; a name missing there makes valueOf throw
         // IllegalArgumentException.
         log.setLog_Category(Enum.valueOf(Enum_Log_Category.class, category.name()));
         log.setLog_Level(Enum.valueOf(Enum_Log_Level.class, level.name()));
         lst.add(log);
      }
      return lst;
   }

   /**
    * Parses the line.
    * 
    * @param _strLine the str line
    * 
    * @return the log message
    */
   public abstract LogMessage parse(final String _strLine);

   /**
    * Writes a log entry.
    * 
    * @param _category the category
    * @param _level the log level
    * @param _esriCode the ESRI code
    * @param _e the throwable, may be null
    * @param _message the message
    * @param args the arguments
    */
   public abstract void log(final ELogCategory _category,
                            final ELogLevel _level,
                            final int _esriCode,
                            final Throwable _e,
                            final String _message,
                            final Object... args);

   /**
    * Returns the live list, not a copy, so a caller's changes alter what is tracked.
    */
   public List<Type_Error> getErrTracks(final ELogLevel _level)
   {
      return this.trackedErrorsByLevel.get(_level);
   }

   /**
    * Write the stack trace of the exception to the log as SEVERE.
    * 
    * 
    * @param _e the Exception to write
    */
   @Override
   public void severe(final ELogCategory _category,
                      final Throwable _e)
   {
      // _e must not be null: getMessage is called on it directly.
      this.log(_category,
               ELogLevel.SEVERE,
               TrackingUtil.getEsriCode(_e),
               _e,
               _e.getMessage());
   }

   /**
    * Write the stack trace of the exception to the log as WARNING.
    * 
    * 
    * @param _e the Exception to write
    */
   @Override
   public void warn(final ELogCategory _category,
                    final Throwable _e)
   {
      this.log(_category,
               ELogLevel.WARNING,
               TrackingUtil.getEsriCode(_e),
               _e,
               _e.getMessage());
   }

   /**
    * Write the message to the log as INFO. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _message the message to write
    * @param args the arguments
    */
   @Override
   public void info(final ELogCategory _category,
                    final String _message,
                    final Object... args)
   {
      // Message-only entries always carry the OK code and no throwable.
      this.log(_category,
               ELogLevel.INFO,
               ELogCode.OK.getEsriCode(),
               null,
               _message,
               args);
   }

   /**
    * Write the message to the log as FINE. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _message the message to write
    * @param args the arguments
    */
   @Override
   public void fine(final ELogCategory _category,
                    final String _message,
                    final Object... args)
   {
      this.log(_category,
               ELogLevel.FINE,
               ELogCode.OK.getEsriCode(),
               null,
               _message,
               args);
   }

   /**
    * Write the message to the log as VERBOSE. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _message the message to write
    * @param args the arguments
    */
   @Override
   public void verbose(final ELogCategory _category,
                       final String _message,
                       final Object... args)
   {
      this.log(_category,
               ELogLevel.VERBOSE,
               ELogCode.OK.getEsriCode(),
               null,
               _message,
               args);
   }

   /**
    * Write the message to the log as DEBUG. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _message the message to write
    * @param args the arguments
    */
   @Override
   public void debug(final ELogCategory _category,
                     final String _message,
                     final Object... args)
   {
      this.log(_category,
               ELogLevel.DEBUG,
               ELogCode.OK.getEsriCode(),
               null,
               _message,
               args);
   }
}
