/*
 * Implements ILog by forwarding every call to the process-wide ARootLog singleton's log method,
 * adding only the level and code. The four message methods pass ELogCode.OK's code and no
 * throwable, with the caller's arguments unchanged; warn and severe derive the code from the
 * throwable through TrackingUtil and use its own message as the text. Because getInstance builds a
 * StandaloneLog when none has been set, calls made before setInstance go to that default.
 */
package com.tormerel.log;

import com.tormerel.reflect.AReflectWrapperI2R;
import com.tormerel.reflect.ReflectException;
import com.tormerel.util.TrackingUtil;

/**
 * The Class ReflectLog.
 */
public class ReflectLog
extends AReflectWrapperI2R<ILog>
implements ILog
{
   /**
    * Instantiates a new reflect log.
    * 
    * @param _rootClass the _root class
    * @throws ReflectException the reflect exception
    */
   public ReflectLog(final Class<?> _rootClass)
   throws ReflectException
   {
      // Hands the ILog interface and the given root class to the superclass constructor, whose
      // ReflectException propagates to the caller.
      super(ILog.class,
            _rootClass);
   }

   /**
    * @see com.tormerel.log.ILog#debug(com.tormerel.log.ELogCategory, java.lang.String, java.lang.Object[])
    */
   @Override
   public void debug(final ELogCategory _category,
                     final String _message,
                     final Object... args)
   {
      // The singleton is fetched on every call, so a later ARootLog.setInstance redirects
      // subsequent messages without rebuilding this wrapper.
      ARootLog.getInstance()
      .log(_category,
           ELogLevel.DEBUG,
           ELogCode.OK.getEsriCode(),
           null,
           _message,
           args);
   }

   /**
    * @see com.tormerel.log.ILog#info(com.tormerel.log.ELogCategory, java.lang.String, java.lang.Object[])
    */
   @Override
   public void info(final ELogCategory _category,
                    final String _message,
                    final Object... args)
   {
      ARootLog.getInstance()
      .log(_category,
           ELogLevel.INFO,
           ELogCode.OK.getEsriCode(),
           null,
           _message,
           args);
   }

   /**
    * @see com.tormerel.log.ILog#fine(com.tormerel.log.ELogCategory, java.lang.String, java.lang.Object[])
    */
   @Override
   public void fine(final ELogCategory _category,
                    final String _message,
                    final Object... args)
   {
      ARootLog.getInstance()
      .log(_category,
           ELogLevel.FINE,
           ELogCode.OK.getEsriCode(),
           null,
           _message,
           args);
   }

   /**
    * @see com.tormerel.log.ILog#verbose(com.tormerel.log.ELogCategory, java.lang.String, java.lang.Object[])
    */
   @Override
   public void verbose(final ELogCategory _category,
                       final String _message,
                       final Object... args)
   {
      ARootLog.getInstance()
      .log(_category,
           ELogLevel.VERBOSE,
           ELogCode.OK.getEsriCode(),
           null,
           _message,
           args);
   }

   /**
    * @see com.tormerel.log.ILog#warn(com.tormerel.log.ELogCategory, java.lang.Throwable)
    */
   @Override
   public void warn(final ELogCategory _category,
                    final Throwable _e)
   {
      // The text comes from _e.getMessage(), so a null _e throws NullPointerException here before
      // anything is logged.
      ARootLog.getInstance()
      .log(_category,
           ELogLevel.WARNING,
           TrackingUtil.getEsriCode(_e),
           _e,
           _e.getMessage());
   }

   /**
    * @see com.tormerel.log.ILog#severe(com.tormerel.log.ELogCategory, java.lang.Throwable)
    */
   @Override
   public void severe(final ELogCategory _category,
                      final Throwable _e)
   {
      // Follows the same path as warn at SEVERE; TrackingUtil.getEsriCode chooses the code, and no
      // formatting arguments are passed.
      ARootLog.getInstance()
      .log(_category,
           ELogLevel.SEVERE,
           TrackingUtil.getEsriCode(_e),
           _e,
           _e.getMessage());
   }
}
