/*
 * Adds file reading and writing on top of JSONBinder and records when the bean and its file were
 * last in sync. syncTimeStamp stays -1 until a bind or unbind succeeds.
 */
package com.tormerel.comm.json;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.handler.GatewayContext;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.FileUtil;

/** Extended JSON binder for reading/writing JSON files */
public class JSONBinderEx<T extends AJAXBBean> extends JSONBinder<T> {
	private long syncTimeStamp = -1;

	public JSONBinderEx(GatewayContext ctx, Class<T> rootClass) {
		super(ctx, rootClass);
	}
	
	public long getSyncTimeStamp() {
		return this.syncTimeStamp;
	}

	public T bindFile(IContext ctx, String iFile) {
		try {
			String json =  FileUtil.readFileContent(ctx, iFile);
			AJAXBBean bean = bindType(ctx, new BindEventHandler(), json);
			// Set only after a successful bind, and taken from the clock rather than from the
			// file.
			syncTimeStamp = System.currentTimeMillis();
			return (T)bean;
		} catch (Throwable e) {
			throw ctx.getUncheckedException(e, ELogCode.ERROR_BIND, "failed to bind JSON (path: %s)", iFile);
		} 
	}
	
	public void unbindFile(IContext ctx, T bean, String oFile) {
		try {
			FileUtil.writeFileContent(ctx, unbindType(ctx, bean), oFile);
			// After writing, the file's own timestamp from FileUtil is stored instead of the
			// clock.
			syncTimeStamp = FileUtil.getFileTimeStamp(oFile);
		} catch (Throwable e) {
			throw ctx.getUncheckedException(e, ELogCode.ERROR_UNBIND, "failed to unbind JSON (path: %s)", oFile);
		} 
	}	
}
