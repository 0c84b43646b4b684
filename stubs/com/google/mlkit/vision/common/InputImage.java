/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): the encoded bytes of the
 * picture at a URI, for the TextRecognizer stand-in to decode.
 */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final byte[] data;

    private InputImage(byte[] data) {
        this.data = data;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("No image at " + uri);
            // Keeps undecoded bytes; ML Kit decodes the image here.
            return new InputImage(in.readAllBytes());
        }
    }

    /** The stand-in's own accessor: the image file's bytes. */
    public byte[] getData() {
        return data;
    }
}
