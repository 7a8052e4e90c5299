/*
 * Exposes gateway services as an ISoeContext to a handler implementation that was loaded through
 * another classloader. The constructor looks up ILog and IObjectReference by name in the
 * implementation's classloader, so the log and the object references handed back are bridged to
 * that loader's copies of those interfaces. The other methods delegate to gateway singletons and
 * utilities: SynSOEGateway for the ID, server object and properties, EsriContext for object
 * creation, and CleanerUtil for release.
 */
package com.tormerel.handler;

import com.esri.arcgis.carto.IMapServer;
import com.tormerel.context.CleanerUtil;
import com.tormerel.context.EsriContext;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;
import com.tormerel.log.ReflectLog;
import com.tormerel.reflect.AReflectWrapperI2R;
import com.tormerel.reflect.ReflectException;
import com.tormerel.soe.SynSOEGateway;
import com.tormerel.util.version.Build_Gateway;

public class ReflectContext extends AReflectWrapperI2R<ISoeContext> implements ISoeContext {
	private final ReflectLog reflectLog;
	private final Class<?> objectReferenceClassRaw;

	public ReflectContext(final Class<?> implClass) throws ReflectException {
		super(ISoeContext.class, implClass);
		try {
			// Class.forName with initialize=true loads these interfaces through the
			// implementation's classloader. Any failure, including a missing class, is rethrown as
			// a ReflectException that names the class and the loader.
			final Class<?> logClassRaw = Class.forName(ILog.class.getName(), true, implClass.getClassLoader());
			this.objectReferenceClassRaw = Class.forName(IObjectReference.class.getName(), true, implClass.getClassLoader());
			this.reflectLog = new ReflectLog(logClassRaw);
		} catch (final Throwable throwable_root) {
			throw new ReflectException(throwable_root, "failed to instantiate context to provide back to implementation (class: %s, classloader: %s)",
					implClass.getName(), String.valueOf(implClass.getClassLoader()));
		}
	}

	@Override
	public String getVersion() {
		return Build_Gateway.SOE_VERSION.toString();
	}

	@Override
	public ReflectLog getLog() {
		return this.reflectLog;
	}

	@Override
	public String getID() {
		return SynSOEGateway.getInstance().getID();
	}

	@Override
	public RuntimeException getUncheckedException(final Throwable err_root, final ILogCode logCode, final String formattedErrorMessage, final Object... logArgs) {
		return ContextRuntimeException.create(err_root, logCode, formattedErrorMessage, logArgs);
	}

	@Override
	public IMapServer getServerObject() {
		// Any failure while fetching the server object is wrapped with ERROR_OBJECT_INSTANCE, so
		// callers only ever see an unchecked exception.
		try {
			return SynSOEGateway.getInstance().getServerObject();
		} catch (final Throwable throwable_root) {
			throw ContextRuntimeException.create(throwable_root, ELogCode.ERROR_OBJECT_INSTANCE, "failed to set up ArcObjects context");
		}
	}

	@Override
	public <I> I createObject(final Class<I> interfaceClass, final Class<? extends I> implClazz) {
		return EsriContext.createObject(interfaceClass, implClazz);
	}

	@Override
	public String getSoePropertyValue(final ESoeProperty property) {
		return SynSOEGateway.getInstance().getSoePropertyValue(property);
	}

	@Override
	public void releaseImmediately(final Object arcObject) {
		CleanerUtil.release(arcObject);
	}

	@Override
	public void releaseLater(final Object arcObject) {
		CleanerUtil.registerObject(arcObject);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <I> IObjectReference<I> getObjectReference(final I interfaceClass) {
		try {
			// Wraps the object in a ReflectObjectReference built against the implementation-side
			// IObjectReference class that the constructor loaded.
			return new ReflectObjectReference<I>(this.objectReferenceClassRaw, interfaceClass);
		} catch (final Throwable throwable_root) {
			throw ContextRuntimeException.create(null, ELogCode.ERROR_OBJECT_INSTANCE, "failed to instantiate object reference to provide back to implementation (class: %s, classloader: %s)",
					this.objectReferenceClassRaw, String.valueOf(this.objectReferenceClassRaw.getClassLoader()), throwable_root);
		}
	}
}
