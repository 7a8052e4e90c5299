/*
 * Immutable record of one log line's category, level, transaction id and message; LogFormat.parse
 * builds it after converting the matched category and level text into enum constants.
 */
package com.tormerel.log;

public class LogMessage
{

   private final ELogCategory category;
   private final ELogLevel logLevel;
   private final String transactionID;
   private final String message;

   /**
    * Values are stored exactly as given, with no null checks.
    */
   public LogMessage(final ELogCategory _category,
                     final ELogLevel _logLevel,
                     final String _transactionID,
                     final String _message)
   {
      this.category = _category;
      this.logLevel = _logLevel;
      this.transactionID = _transactionID;
      this.message = _message;
   }

   public ELogCategory getCategory()
   {
      return this.category;
   }

   public ELogLevel getLogLevel()
   {
      return this.logLevel;
   }

   public String getTransactionID()
   {
      return this.transactionID;
   }

   public String getMessage()
   {
      return this.message;
   }
}
