/*
 * Copies the bytes at one content URI to another through the context's ContentResolver. The copy
 * works only when both opened streams are file streams, and then a FileChannel transfer moves the
 * data. Any other stream pair leads to an IllegalArgumentException. Both streams are closed in
 * finally, whether the copy succeeds or fails.
 */
package obrora;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public abstract class UriFileCopier {
    public static void copyUriContent(Context context, Uri downloadUri, Uri copyUri) throws IOException {
        // Equal URIs need no copy, so the method returns before opening anything.
        if (downloadUri.equals(copyUri)) {
            return;
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getContentResolver().openInputStream(downloadUri);
            output = context.getContentResolver().openOutputStream(copyUri);

            if (input instanceof FileInputStream && output instanceof FileOutputStream) {
                FileChannel src = ((FileInputStream) input).getChannel();
                FileChannel dst = ((FileOutputStream) output).getChannel();
                // The transfer starts at position 0 and asks for the whole source size.
                src.transferTo(0, src.size(), dst);
            } else {
                throw new IllegalArgumentException(
                        "The input or output URI don't represent a file. " +
                                "uCrop requires then to represent files in order to work properly.");
            }
        } finally {
            // A stream is still null when an earlier open threw, so each close is guarded.
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }
}
