package com.tormerel.log;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * The Interface ILog.
 */
@ClassInfo(uid = "8be01ec2-a5b4-4202-9150-2c75c85e6b52",
version = "105.0.2.201901250918",
callback = false)
public interface ILog
{
   /**
    * Write the stack trace of the exception to the log as SEVERE.
    * 
    * 
    * @param _category the category
    * @param _e the Exception to write
    */
   @MethodInfo(uid = "3d5129ef-a2d4-4f18-93f1-117abc1590cc2")
   void severe(ELogCategory _category,
               Throwable _e);

   /**
    * Write the stack trace of the exception to the log as WARNING.
    * 
    * 
    * @param _category the category
    * @param _e the Exception to write
    */
   @MethodInfo(uid = "2b3a4e72-65cc-43ff-b1f0-89f3d76967c2")
   void warn(ELogCategory _category,
             Throwable _e);

   /**
    * Write the message to the log as INFO. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _category the category
    * @param _message the message to write
    * @param args the arguments
    */
   @MethodInfo(uid = "21d7512e-42ca-48bf-ad6d-a9b108f74db8")
   void info(ELogCategory _category,
             String _message,
             Object... args);

   /**
    * Write the message to the log as FINE. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _category the category
    * @param _message the message to write
    * @param args the arguments
    */
   @MethodInfo(uid = "6112a968-9e97-4f99-8dfe-ae5904a055c6")
   void fine(ELogCategory _category,
             String _message,
             Object... args);

   /**
    * Write the message to the log as VERBOSE. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _category the category
    * @param _message the message to write
    * @param args the arguments
    */
   @MethodInfo(uid = "0239c5ef-8d51-496a-9157-c587a5eeeeda")
   void verbose(ELogCategory _category,
                String _message,
                Object... args);

   /**
    * Write the message to the log as DEBUG. If formatting arguments are specified, then the message is formatted with the MessageFormat class.
    * 
    * 
    * @param _category the category
    * @param _message the message to write
    * @param args the arguments
    */
   @MethodInfo(uid = "d3a61922-cd00-4be6-87f5-fc9ea96241ec")
   void debug(ELogCategory _category,
              String _message,
              Object... args);
}
