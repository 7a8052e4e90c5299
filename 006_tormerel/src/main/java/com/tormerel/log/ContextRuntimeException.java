package com.tormerel.log;

import com.tormerel.util.StringUtil;
import com.tormerel.util.TrackingUtil;

/**
 * Runtime exception that carries an ILogCode next to its message and cause; the code gives the
 * ESRI code reported by getEsriCode.
 */
public class ContextRuntimeException
extends RuntimeException
{
   private ILogCode code;

   private static final long serialVersionUID = 178222300340117046L;

   /**
    * The wrapped cause, if any.
    */
   private final Throwable cause;

   private final static String MSG_NI = "not implemented";

   /**
    * Create Exception with optional Arguments
    * 
    * @param e Throwable
    * @param code the code
    * @param message the message
    * @param args data substitution message
    * @return Exception
    */
   public final static ContextRuntimeException create(final Throwable e,
                                                      final ILogCode code,
                                                      final String message,
                                                      final Object... args)
   {
      // Formats only when arguments are given, so a message with braces but no arguments is kept
      // as it is.
      if (args.length > 0)
      {
         return new ContextRuntimeException(e,
                                          code,
                                          StringUtil.getMessage(message,
                                                                     args));
      }
      return new ContextRuntimeException(e,
                                       code,
                                       message);
   }

   /**
    * Create Exception with Not implemented Message
    * 
    * @return Exception
    */
   public static ContextRuntimeException ni()
   {
      return new ContextRuntimeException(null,
                                       ELogCode.ERROR_NOT_IMPLEMENTED,
                                       MSG_NI);
   }

   /**
    * Create Exception with Not implemented Message
    * 
    * @return Exception
    */
   public static ContextRuntimeException ni(final String message,
                                            final Object... args)
   {
      return create(null,
                    ELogCode.ERROR_NOT_IMPLEMENTED,
                    message,
                    args);
   }

   /**
    * Create Exception without message
    * 
    * @param e Throwable
    * @return Exception
    */
   public final static ContextRuntimeException create(final Throwable e)
   {
      return new ContextRuntimeException(e,
                                       null,
                                       null);
   }

   /**
    * Create Exception without message and without cause
    * 
    * @return Exception
    */
   public final static ContextRuntimeException create(final ILogCode code)
   {
      return new ContextRuntimeException(code);
   }

   /**
    * Create Exception with cause, code and message. A code of a wrapped
    * ContextRuntimeException is kept unless the given code is tracked and the
    * wrapped one is not.
    * 
    * @param t the cause
    * @param code the code
    * @param message the message
    */
   public ContextRuntimeException(final Throwable t,
                                  final ILogCode code,
                                  final String message)
   {
      super(message,
            t);
      if (t instanceof ContextRuntimeException)
      {
         // A wrapped exception keeps its inner code, and a tracked code stays in place through
         // further wrapping: the new code wins only when it is tracked and the inner code is
         // missing or untracked. For example, wrapping ERROR_INIT in ERROR_BIND keeps ERROR_INIT.
         this.code = ((ContextRuntimeException) t).code;
         if (code != null && code.isTracked() && (this.code == null || !this.code.isTracked()))
         {
            this.code = code;
         }
      }
      else
      {
         this.code = code;
      }

      if (t != null)
      {
         this.cause = t;
         // Sets the cause's stack trace to what its own getStackTrace returns; for a
         // ContextRuntimeException cause, that is the trace of its own cause.
         this.cause.setStackTrace(this.cause.getStackTrace());
      }
      else
      {
         this.cause = null;
      }
   }

   /**
    * Create Exception without message and without cause
    * 
    * @param code the code
    */
   public ContextRuntimeException(final ILogCode code)
   {
      // Neither message nor cause is set, so getMessage returns null and getStackTrace returns an
      // empty array.
      super(null,
            null);
      this.code = code;
      this.cause = null;
   }

   public int getEsriCode()
   {
      // -1 marks an exception without a code.
      return this.code != null ? this.code.getEsriCode() : -1;
   }

   public String getFullMessage()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(this.getMessage());
      // Appends at most 5 cause messages, as requested from TrackingUtil, then a blank line before
      // the stack lines.
      for (String msg : TrackingUtil.getCauseMessages(this,
                                                      5))
      {
         sb.append("\n");
         sb.append(msg);
      }
      sb.append("\n");
      sb.append("\n");
      for (String msg : TrackingUtil.getStackMessages(this))
      {
         sb.append("\n");
         sb.append(msg);
      }

      return sb.toString();
   }


   @Override
   public StackTraceElement[] getStackTrace()
   {
      // Reports the cause's trace instead of the place where this wrapper was built; without a
      // cause the trace is empty.
      if (this.cause != null)
      {
         return this.cause.getStackTrace();
      }
      return new StackTraceElement[0];
   }

   /**
    * Gets the cause.
    * 
    * @return the cause (if any, otherwise null)
    */
   @Override
   public synchronized Throwable getCause()
   {
      if (this.cause != null)
      {
         return this.cause;
      }
      return null;
   }
}
