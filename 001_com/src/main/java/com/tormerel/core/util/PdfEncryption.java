/*
 * Encrypts PDF bytes in memory with a user password that allows printing, and returns the
 * encrypted bytes. Read or encryption failures are rethrown as an unchecked error that carries the
 * caller's reference text.
 */
package com.tormerel.core.util;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfEncryptor;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class PdfEncryption {
    private PdfEncryption() {}

    public static byte[] encryptPdf(byte[] clearPdf, String password, String errRef) {
        PdfReader reader = null;
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            // Registers BouncyCastle on each call; Security.addProvider does nothing if a provider
            // of that name is already installed.
            Security.addProvider(new BouncyCastleProvider());
            reader = new PdfReader(clearPdf);
            // permission flags of the encrypted document
            PdfEncryptor.encrypt(reader, output, null, password.getBytes("UTF-8"), PdfWriter.ALLOW_PRINTING, false);
            return output.toByteArray();
        } catch (IOException | DocumentException e) {
            throw ThrowableUtil.create("failed to create encrypted pdf from pdf (" + errRef + ")", e);
        } finally {
            // Closes the reader in finally even when encryption fails; the reader stays null if
            // parsing the input threw.
            if (reader != null) {
                reader.close();
            }
        }
    }
}
