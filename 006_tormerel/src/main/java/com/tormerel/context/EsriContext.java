package com.tormerel.context;

import com.esri.arcgis.system.IMemoryBlobStream;
import com.esri.arcgis.system.IMemoryBlobStreamVariant;
import com.esri.arcgis.system.IPersistStream;
import com.esri.arcgis.system.MemoryBlobStream;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * A thread centered context administration, manages the re/creation of dynamically loaded
 * ESRI SOE/ArcObject class/function instances.
 *
 */
public class EsriContext {

    /**
     * Default constructor.
     */
    private EsriContext() {
    }

    /**
     * Save a given persistable stream as byte[].
     */
    public static <P extends IPersistStream> byte[] save(P stream) throws IOException {

        // perform a stream save operation
        IMemoryBlobStream memoryStream = EsriContext.createObject(IMemoryBlobStream.class, MemoryBlobStream.class);
        // The second argument is the clear-dirty flag of IPersistStream.save, passed as false.
        stream.save(memoryStream, 0);

        // The cast relies on the MemoryBlobStream implementation also implementing the variant
        // interface.
        IMemoryBlobStreamVariant memoryStreamVariant = (IMemoryBlobStreamVariant) memoryStream;

        Object[] dest = new Object[1];
        // The export writes the byte array into the first slot of the array.
        memoryStreamVariant.exportToVariant(dest);

        return (byte[]) dest[0];

    }

    /**
     * Load a persistable stream from a byte[].
     */
    public static <P extends IPersistStream> P load(byte[] bytes, Class<P> streamClass) throws IOException {

        // The stream instance is created unwrapped, so load runs on the plain object before any
        // context wrapping.
        P stream = createInstance(streamClass, streamClass);

        IMemoryBlobStream memoryStream = EsriContext.createObject(IMemoryBlobStream.class, MemoryBlobStream.class);

        IMemoryBlobStreamVariant memoryStreamVariant = (IMemoryBlobStreamVariant) memoryStream;
        // The byte array is passed as a single variant value.
        memoryStreamVariant.importFromVariant(bytes);

        stream.load(memoryStream);

        // Wrapping happens only after loading has finished.
        return (P) toContextInstance((Class<?>) streamClass, stream);

    }

    /**
     * Default method for creating a context stream object - no type wrapping applies here.
     */
    protected static <I> I toContextInstance(Class<? extends I> implClass, I instance) {
        // no further wrapping here
        return instance;
    }

    /**
     * Default method for creating a context stream object.
     */
    protected static <I> I createInstance(Class<I> interfaceClass, Class<? extends I> implClass) {
        // Creation needs a public no-argument constructor on the implementation class.
        try {

            // create a new instance
            Object instance = implClass.newInstance();
            // register for processing
            CleanerUtil.registerObject(instance);
            // Every created instance is registered with CleanerUtil so a thread-wide release frees
            // it.
            return (I) instance;

        } catch (Exception e) {
            // Failures are logged, not thrown; callers receive null and must handle it.
            ARootLog.getInstance().severe(ELogCategory.SOE, ContextRuntimeException.create(e,
                    ELogCode.ERROR_OBJECT_INSTANCE, "failed to create Object(%s, %s)", interfaceClass.getSimpleName(),
                    implClass.getSimpleName()));
        }

        return null;
    }

    /**
     * Create a new ESRI AO object with class binding and type wrapping.
     */
    public static <I> I createObject(Class<I> interfaceClass, Class<? extends I> implClass) {
        // first, create the plain instance and second, wrap it into a context object
        return EsriContext.toContextInstance(implClass, createInstance(interfaceClass, implClass));
    }

}
