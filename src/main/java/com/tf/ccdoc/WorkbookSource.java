/*
 * Reads the sheet names of an external workbook. It loads the whole file as a compound storage and
 * walks the records of its Workbook stream, or of its Book stream in the BIFF5 layout, until the
 * first EOF record. The names come from the BOUNDSHEET records, in stream order.
 */
package com.tf.ccdoc;

import com.tf.common.i18n.CodePageCharsets;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole.compound.CompoundFileReader;
import com.tf.ole.compound.CompoundStorage;
import com.tf.ole.compound.CompoundStream;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The external workbook a link points to.
 */
public class WorkbookSource {
    private String path;

    public WorkbookSource(String path) {
        this.path = path;
    }

    /** The names of the BOUNDSHEET records of the external workbook's globals. */
    public String[] readSheetNames() throws IOException {
        if (path == null) {
            throw new IOException("no external workbook");
        }
        // The whole file is read into memory before any record is parsed.
        CompoundStorage storage = CompoundFileReader.open(XFUtil.readBytes(new XFile(path)));
        CompoundStream in = storage.getStream("Workbook");
        // A missing Workbook stream means the BIFF5 layout. That choice decides both the code-page
        // handling and the name layout below.
        boolean biff5 = in == null;
        if (biff5) {
            in = storage.getStream("Book");
        }
        if (in == null) {
            throw new IOException(path + " is not a workbook");
        }
        ArrayList names = new ArrayList();
        // BIFF5 names decode with this charset until a code-page record (66) names a supported
        // one. A null from CodePageCharsets keeps the current value.
        String charset = "ISO-8859-1";
        byte[] header = new byte[4];
        try {
            while (in.read(header, 0, 4) == 4) {
                // Each header holds a little-endian 2-byte code and a 2-byte body length. For
                // example, 85 00 0C 00 gives code 133 with a 12-byte body.
                int code = (header[0] & 0xff) | (header[1] & 0xff) << 8;
                byte[] body = new byte[(header[2] & 0xff) | (header[3] & 0xff) << 8];
                in.read(body, 0, body.length);
                if (code == 10) {
                    break;
                } else if (code == 66 && biff5) {
                    String name = CodePageCharsets.getCharset((body[0] & 0xff) | (body[1] & 0xff) << 8);
                    charset = name != null ? name : charset;
                } else if (code == 133) {
                    // Offset 6 holds the character count. In BIFF8, for example, cch 3 with option
                    // bit 0 set decodes 6 bytes from offset 8 as UTF-16LE.
                    int cch = body[6] & 0xff;
                    names.add(biff5 ? new String(body, 7, cch, charset)
                            : (body[7] & 1) != 0 ? new String(body, 8, cch * 2, "UTF-16LE") : new String(body, 8, cch, "ISO-8859-1"));
                }
            }
        } finally {
            // The stream is closed even when decoding a name throws.
            in.close();
        }
        return (String[]) names.toArray(new String[names.size()]);
    }
}
