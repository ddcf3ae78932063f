/*
 * Reads a whole asset file into a UTF-8 string, returning null if opening or reading throws an
 * IOException.
 */
package com.galvovel.rtoexam.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    public static String readAsset(Context context, String assetFileName) {
        String text = null;
        try {
            InputStream is = context.getAssets().open(assetFileName);
            // The buffer is sized from available() and filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }
}
