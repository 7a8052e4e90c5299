/*
 * Reads PDF bytes with the com.lowagie PDF library and rewrites them encrypted with the given
 * password as the owner password and a fixed permission mask, then returns the new bytes. IO and
 * document errors are rethrown through ThrowableUtil, and the file name is used only in that error
 * message.
 */
package com.tormerel.core.util;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfEncryptor;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Util class for PDF encryption
 *
 */
public final class PdfEncryptionUtil {
    private PdfEncryptionUtil() {
    }

    public static byte[] encryptPdf(byte[] inputPdf, String password, String fileName) {
        PdfReader reader = null;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // Repeating this on every call adds nothing after the first, because
            // Security.addProvider leaves an already installed provider unchanged.
            Security.addProvider(new BouncyCastleProvider());
            reader = new PdfReader(inputPdf);
            // no user password, the given password is the owner password; 2084 is the permission bit mask
            PdfEncryptor.encrypt(reader, outputStream, null, password.getBytes(StandardCharsets.UTF_8),
                    2084, false);
            // Closing a ByteArrayOutputStream has no effect, so the bytes stay valid after the try
            // block ends.
            return outputStream.toByteArray();
        } catch (IOException | DocumentException e) {
            throw ThrowableUtil.create("failed to create encrypted pdf from pdf (" + fileName + ")", e);
        } finally {
            // The reader stays null if the PdfReader constructor threw, so only a reader that was
            // opened gets closed.
            if (reader != null) {
            	reader.close();
            }
        }
    }
}
