/*
 * Plays the system picker for ACTION_GET_CONTENT image requests. install must run first. It writes
 * a JPEG into the public Pictures directory if none is there, then registers a stream supplier for
 * a fixed content Uri with the app's content resolver, so reads of that Uri open the file. answer
 * turns a matching request into a result Intent that carries that Uri and a read grant. For any
 * other request it returns null.
 */
package com.seltano.clock.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The system's picker, played by the runner (not a test): the device has one picture in its Pictures folder (a plain
 * one that the runner puts there), and the picker answers a request for content of an image type as a user who picks
 * it, with the picture's content Uri (as the media documents provider names it), which the content resolver serves.
 */
final class Picker {
    /**
     * The one Uri that install registers and answer returns; both must use the same value for the
     * resolver to serve the picked picture.
     */
    private static final Uri PICTURE = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");

    /** Puts the picture on the device, once, and gives the content resolver its Uri; returns the picture's file. */
    static File install(Application app) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File picture = new File(dir, "IMG_0001.jpg");
        // An existing file is kept, so repeated installs reuse the same picture, while the
        // supplier below is registered on every call for the resolver of the app passed in.
        if (!picture.exists()) {
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0xE0, 0x6C, 0x1F));
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Each open makes a new FileInputStream, so the Uri can be read more than once; a missing
        // file becomes an UncheckedIOException because the supplier cannot throw IOException.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(PICTURE, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return picture;
    }

    /** The picker's answer to a request for an image (the user picks the picture), or null for any other request. */
    static Intent answer(Intent started) {
        String type = started.getType();
        if (!Intent.ACTION_GET_CONTENT.equals(started.getAction()) || type == null || !type.startsWith("image/")) return null;
        // The read grant goes with the result, as a picker's result grants the caller access to
        // the Uri.
        return new Intent().setData(PICTURE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
