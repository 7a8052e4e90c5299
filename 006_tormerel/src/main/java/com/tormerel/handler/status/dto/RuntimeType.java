/*
 * Returns the status's Type_Runtime, creating and attaching one on the first call; the class-wide
 * lock keeps concurrent callers from attaching two.
 */
package com.tormerel.handler.status.dto;

import com.tormerel.comm.beans.sgc.Type_Runtime;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;

public class RuntimeType
{
   private RuntimeType() {
   }

   public static synchronized Type_Runtime getOrCreate(Type_Subresponse_Soe_Status _status) {
      if (_status.getRuntime() == null) {
         _status.setRuntime(new Type_Runtime());
      }
      return _status.getRuntime();
   }
}
