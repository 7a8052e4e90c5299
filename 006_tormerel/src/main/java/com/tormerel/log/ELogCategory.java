package com.tormerel.log;

import com.tormerel.anno.ClassInfo;

/**
 * The Enum ELogCategory represents the possible program components for which logging is configurable.
 */
@ClassInfo(uid = "fa24851a-dbd7-4be5-9732-1a3338148716",
version = "105.0.2.201901250918",
callback = false)
public enum ELogCategory
{
   /**
    * The declaration order sets the order of the categories listed by getLogStatus.
    */
   SOE,
   REFLECT,
   CLASSLOAD,
   PRINT,
   EPAPER,
   EXPORT,
   MAP,
   BINDER,
   HANDLER,
   COMM,
   UTIL,
   /**
    * The only category whose value differs from its constant name; value() gives "COM32", while
    * name() and valueOf still use "COM_32".
    */
   COM_32("COM32");

   private final String value;

   private ELogCategory()
   {
      this.value = this.name();
   }

   private ELogCategory(final String _value)
   {
      this.value = _value;
   }

   /**
    * Value.
    * 
    * @return the string
    */
   public String value()
   {
      return this.value;
   }
}
