package com.tormerel.log;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogFormat
{
   private final String outFormat;
   private final Pattern patFormat;

   /**
    * Instantiates a new Log format.
    * 
    * @param _template the _template
    */
   public LogFormat(final String _template)
   {
      // Placeholders become MessageFormat indexes 0 to 3, matching the argument order in format;
      // since MessageFormat is used, single quotes in the template act as quote characters.
      this.outFormat = _template.replaceAll("LOG_CATEGORY",
                                            "{0}")
      .replaceAll("LOG_LEVEL",
                  "{1}")
      .replaceAll("TRANSACTION_ID",
                  "{2}")
      .replaceAll("LOG_MESSAGE",
                  "{3}");
      // The parse pattern is built from the same template. Only "|" is escaped, so other regex
      // characters in the template keep their regex meaning, and the groups follow the order of
      // the placeholders in the template, not the 0 to 3 indexes.
      this.patFormat = Pattern
      .compile(_template.replaceAll("\\|",
                                    "\\\\|")
               .replaceAll("LOG_CATEGORY",
                           "([A-Z_0-9]*)")
               .replaceAll("LOG_LEVEL",
                           "([A-Z]*)")
               .replaceAll("TRANSACTION_ID",
                           "(.*?)")
               .replaceAll("LOG_MESSAGE",
                           "(.*)"));
   }

   /**
    * Formats a log message.
    * 
    * @param _category the category
    * @param _level the log level
    * @param _txID the transaction id
    * @param _message the message
    * 
    * @return the formatted log line
    */
   public String format(final ELogCategory _category,
                        final ELogLevel _level,
                        final String _txID,
                        final String _message)
   {
      return MessageFormat.format(this.outFormat,
                                  _category,
                                  _level,
                                  _txID,
                                  _message);
   }

   /**
    * Parses the _string line.
    * 
    * @param _line the str line
    * 
    * @return the log message
    */
   public LogMessage parse(final String _line)
   {
      Matcher matcher = this.patFormat.matcher(_line);
      // find allows a match anywhere in the line. A line that does not match gives null.
      if (matcher.find())
      {
         String category = matcher.group(1);
         String level = matcher.group(2);
         String txID = matcher.group(3);
         String msg = matcher.group(4);

         if (category != null && level != null && msg != null)
         {
            // valueOf throws IllegalArgumentException for an unknown name instead of returning
            // null.
            ELogCategory category_enum = ELogCategory.valueOf(category);
            ELogLevel level_enum = ELogLevel.valueOf(level);

            return new LogMessage(category_enum,
                                  level_enum,
                                  txID,
                                  msg);
         }
      }
      return null;
   }
}
