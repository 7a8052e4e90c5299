package com.tormerel.log;

import com.tormerel.anno.ClassInfo;
import com.tormerel.anno.MethodInfo;

/**
 * Interface representing an accessor for log codes.
 */
@ClassInfo(uid = "37204af1-a969-4790-9c60-60512ee4a9db",
version = "105.0.2.201901250918",
callback = true)
public interface ILogCode
{
   /**
    * Returns the ESRI exception code.
    * 
    * @return the ESRI exception code
    */
   @MethodInfo(uid = "2208dfb4-c4d2-4a18-9b57-d1835ea7f102")
   int getEsriCode();

   /**
    * Returns whether this type of exception is to be tracked.
    * 
    * @return true, if this type of exception is to be tracked
    */
   @MethodInfo(uid = "18abd61c-6790-4479-bf06-21a0da2f216d")
   boolean isTracked();
}
