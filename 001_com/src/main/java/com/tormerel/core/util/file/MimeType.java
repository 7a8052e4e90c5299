/*
 * Describes accepted upload types. Each constant pairs a file extension and a list of allowed MIME
 * strings with a content check (matches) and archive detection (detect). matchesMime combines the
 * extension test with an exact MIME lookup, while matches and detect inspect the uploaded bytes,
 * mostly through matchesBytesAt at a fixed offset or, for the two GPX types, through XML
 * validation. fromUpload maps an upload descriptor to a constant by name. Matching is therefore
 * done in two parts, one on name and declared MIME and one on content, and a caller needs both to
 * accept a file.
 */
package com.tormerel.core.util.file;

import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Gpx;

import java.io.ByteArrayInputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * Constant names must stay in step with Upload_Mime_List, because fromUpload pairs them by name.
 */
public enum MimeType {
    /**
     * The MIME list includes generic download types, so those declared types alone do not tell ZIP
     * from other constants that list them too.
     */
    ZIP("zip", new String[] {
            "application/zip",
            "application/x-zip",
            "application/x-zip-compressed",
            "application/octet-stream",
            "application/x-compress",
            "application/x-compressed",
            "multipart/x-zip",
            "application/x-download",
            "application/softgrid-zip"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            // The signature is compared from the first byte of the content.
            final boolean matches = matchesBytesAt(new byte[]{}, content, 0);
            return matches;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            // detect reuses matches, so the two always agree for this constant.
            return this.matches(content) ? ArchiveType.ZIP : null;
        }
    },
    /**
     * Recognises content in either of two formats, matching the two cases that detect reports.
     */
    LPK("", new String[] {
            "application/zip",
            "application/x-zip",
            "application/x-zip-compressed",
            "application/octet-stream",
            "application/x-compress",
            "application/x-compressed",
            "multipart/x-zip",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {

            // Either check is enough for a match; they are tried in order.
            if (matchesBytesAt(new byte[]{}, content, 0)) {
                return true;
            }

            if (matchesBytesAt(new byte[]{}, content, 0)) {
                return true;
            }

            return false;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            // Both checks are evaluated. When both hold, ZIP wins; when neither holds, the result
            // is null.
            final boolean isZip = matchesBytesAt(new byte[]{}, content, 0);
            final boolean is7z = matchesBytesAt(new byte[]{}, content, 0);
            return isZip ? ArchiveType.ZIP : is7z ? ArchiveType.SEVENZ : null;
        }
    },
    /**
     * Not treated as an archive, so detect returns null.
     */
    DWG("", new String[] {
            "application/acad",
            "application/x-acad",
            "application/autocad_dwg",
            "",
            "application/dwg",
            "application/x-dwg",
            "application/x-autocad",
            "",
            "drawing/dwg",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return matchesBytesAt(new byte[]{}, content, 0);
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    DXF("", new String[] {
            "application/dxf",
            "application/x-autocad",
            "application/x-dxf",
            "drawing/x-dxf",
            "",
            "image/x-autocad",
            "",
            "zz-application/zz-winassoc-dxf",
            "application/octet-stream"
    }) {
        @Override
        public boolean matches(final byte[] content) {

            // TODO - implement dxf magic number
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    /**
     * Content is accepted when it validates against the GPX binding class from the 1.0 package.
     */
    GPX___1___0("", new String[] {
            "text/xml",
            "application/xml",
            "application/x-xml",
            "application/octet-stream",
            "application/x-gpx",
            "text/plain",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            // ByteArrayInputStream throws NullPointerException on null content, so content must
            // not be null.
            return XmlMarshaller.validateStream(new ByteArrayInputStream(content),
                    Gpx.class);
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    /**
     * It shares GPX 1.0's MIME list, so only validation against the 1.1 binding class tells the
     * two apart.
     */
    GPX___1___1("", new String[] {
            "text/xml",
            "application/xml",
            "application/x-xml",
            "application/octet-stream",
            "application/x-gpx",
            "text/plain",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return XmlMarshaller.validateStream(new ByteArrayInputStream(content),
                    com.tormerel.functions.geoserver.gpx.gpx_1_1.config.Gpx.class);
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    /**
     * JPG and JPEG share their MIME lists and content checks and differ only in the extension that
     * matchesExtension requires.
     */
    JPG("jpg", new String[] {
            "image/jpeg",
            "",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            // Either of two signatures at offset 6 is accepted, so content must hold at least 6
            // plus the signature length bytes.
            return matchesBytesAt(new byte[]{}, content, 6) ||
                    matchesBytesAt(new byte[]{}, content, 6);
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    JPEG("jpeg", new String[] {
            "image/jpeg",
            "",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return matchesBytesAt(new byte[]{}, content, 6) ||
                    matchesBytesAt(new byte[]{}, content, 6);
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    /**
     * The signature is compared starting at the second byte (offset 1).
     */
    PNG("png", new String[] {
            "image/png",
            "image/x-png",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return matchesBytesAt(new byte[]{}, content, 1);
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    GIF("gif", new String[] {
            "image/gif",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            // Accepts any content; only matchesMime narrows this type.
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    /**
     * Same MIME list as TIFF; only the extension check tells the two apart.
     */
    TIF("", new String[] {
            "image/tiff",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    TIFF("tiff", new String[] {
            "image/tiff",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    DOC("doc", new String[] {
            "application/msword",
            "application/doc",
            "appl/text",
            "application/vnd.msword",
            "application/vnd.ms-word",
            "application/winword",
            "application/word",
            "application/x-msw6",
            "application/x-msword",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {

            // TODO - implement doc magic number
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    DOCX("", new String[] {
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    RTF("", new String[] {
            "application/rtf",
            "application/x-rtf",
            "",
            "text/richtext",
            "application/msword",
            "application/doc",
            "application/x-soffice",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    CSV("csv", new String[] {
            "text/comma-separated-values",
            "text/csv",
            "application/csv",
            "application/excel",
            "application/vnd.ms-excel",
            "application/vnd.msexcel",
            "text/anytext",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    XLS("", new String[] {
            "application/vnd.ms-excel",
            "application/msexcel",
            "application/x-msexcel",
            "application/x-ms-excel",
            "application/vnd.ms-excel",
            "application/x-excel",
            "application/x-dos_ms_excel",
            "application/xl",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    XLSX("", new String[] {
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    PDF("pdf", new String[] {
            "application/pdf",
            "application/x-pdf",
            "application/acrobat",
            "applications/vnd.pdf",
            "text/pdf",
            "text/x-pdf",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    RAR("", new String[] {
            "application/x-rar-compressed",
            "application/octet-stream",
            "application/x-download"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    TXT("", new String[] {
            "text/plain",
            "application/octet-stream"
    }) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    },
    /**
     * The MIME list is null, so this constant must override matchesMime; the base version would
     * iterate the null array.
     */
    WILDCARD("*", null) {
        @Override
        public boolean matches(final byte[] content) {
            return true;
        }

        @Override
        public boolean matchesMime(final String mimeType, final String fileName) {
            return true;
        }

        @Override
        public ArchiveType detect(final byte[] content) {
            return null;
        }
    };

    /**
     * Compared against the lowercased file name after a dot; a blank value makes matchesExtension
     * accept any non-blank name.
     */
    private final String extension;
    /**
     * Null only for WILDCARD.
     */
    private final String[] mimeTypes;

    private MimeType(final String extension, final String[] mimeTypes) {
        this.extension = extension;
        this.mimeTypes = mimeTypes;
    }

    public abstract boolean matches(final byte[] content);
    /**
     * Returns the archive format recognised in the content, or null when the constant is not
     * treated as an archive or the content does not match.
     */
    public abstract ArchiveType detect(final byte[] content);

    /**
     * The extension must pass first; then the MIME string must equal one entry exactly, case
     * included, so "image/JPEG" does not match "image/jpeg". A null mimeType yields false.
     */
    public boolean matchesMime(final String mimeType, final String fileName) {
        if (!this.matchesExtension(fileName)) return false;
        for (final String mime : this.mimeTypes) {
            if (mime.equals(mimeType)) return true;
        }
        return false;
    }

    /**
     * The file name is lowercased but the extension is not, so for JPG "Photo.JPG" passes and
     * "photo.jpeg" fails.
     */
    public boolean matchesExtension(final String fileName) {
        if (StringUtils.isBlank(fileName)) return false;
        if (StringUtils.isBlank(this.extension)) return true;
        return fileName.toLowerCase().endsWith("." + this.extension);
    }

    public String getExtension() {
        return this.extension;
    }

    /**
     * Scans values() for a constant with the same name. Null input throws NullPointerException; an
     * unknown name throws through ThrowableUtil with no cause.
     */
    public static MimeType fromUpload(final Upload_Mime_List uploadMime) {
        for (final MimeType mimeType : MimeType.values()) {
            if (mimeType.name().equals(uploadMime.name())) {
                return mimeType;
            }
        }
        throw ThrowableUtil.create("unrecognized uploadMimeType (" + uploadMime.name() + ")", null);
    }

    /**
     * Compares expectedBytes against content starting at offset and stops at the first differing
     * byte. There is no length check, so for a 3-byte signature at offset 6 the content must hold
     * at least 9 bytes, or an ArrayIndexOutOfBoundsException is thrown.
     */
    static boolean matchesBytesAt(final byte[] expectedBytes, final byte[] content, final int offset) {
        for (int i = 0; i < expectedBytes.length; i++) {
            if (content[i + offset] != expectedBytes[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the constant's own array, so changes made by a caller affect every later matchesMime
     * call; it is null for WILDCARD.
     */
    public String[] getMimeTypes() {
        return this.mimeTypes;
    }
}
