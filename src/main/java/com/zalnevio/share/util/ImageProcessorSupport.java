/*
 * Turns an image given as a local path or file URI, Base64 text, or HTTP URL into a File, shrinks
 * it by repeated JPEG recompression, and reads it or a Bitmap into a byte array. Implementers
 * supply a Context, whose cache directory receives the temp files made by the Base64 and URL
 * loaders, and a Compressor for each recompression pass. A typical flow is imageFileWithType, then
 * compressImage, then file2Bytes; the loaders return null on failure, so callers check for null
 * before compressing.
 */
package com.zalnevio.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.zalnevio.share.enums.ImageTypeEnum;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public interface ImageProcessorSupport {

    String TAG = "Share.ImageProcessor";

    Context getContext();

    Compressor getCompressor();

    /**
     * Encodes at JPEG quality 100 and then recycles bmp, so the caller must not draw or reuse that
     * bitmap after this returns.
     */
    default byte[] bmp2ByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] result = output.toByteArray();
        bmp.recycle();
        return result;
    }

    /**
     * Recompresses the original file at quality 80, 70, 60 and so on until its whole-KB size is
     * below maxSize. For example, maxSize 500 stops once length/1024 is 499 or less. Each pass
     * starts from the original file, not the previous output. A file already small enough is
     * returned as is; after the pass at quality 0, its output is returned even if still larger.
     */
    default File compressImage(File file, int maxSize) {
        int quality = 80;
        File compressedImage = file;
        while (compressedImage.length() / 1024 > (maxSize - 1) && quality >= 0) {
             compressedImage = compressImageWithQuality(file, quality);
             quality -= 10;
        }
        return compressedImage;
    }

    /**
     * Wraps one Compressor pass; on IOException the untouched input is returned, so compressImage
     * keeps looping with the next lower quality instead of failing.
     */
    default File compressImageWithQuality(File image, int quality) {
        try {
            return getCompressor().setQuality(quality).compressToFile(image);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return image;
    }

    /**
     * Sizes the buffer from file.length() and fills it with one read call; on an IOException the
     * array is returned as allocated, zero-filled where nothing was read.
     */
    default byte[] file2Bytes(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
            buf.read(bytes, 0, bytes.length);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return bytes;
    }

    /**
     * Dispatches on the source kind; PATH and any kind other than BASE64 or URL go to path2File.
     */
    default File imageFileWithType(ImageTypeEnum type, String source) {
        switch (type) {
            case BASE64:
                 return base64ToFile(source);
            case URL:
                 return url2File(source);
            default:
                 return path2File(source);
        }
    }

    /**
     * Decodes the text into a new temp file in the cache directory; gives null if the temp file
     * cannot be created, while a failure during the write still returns the created file.
     */
    default File base64ToFile(String base64) {
        File image = null;
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            image = File.createTempFile("image", null, getContext().getCacheDir());
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(image))) {
                out.write(data);
                out.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return image;
    }

    default File path2File(String path) {
        File image;
        try {
            image = new File(new URI(path));
        } catch (Exception ignored) {
            try {
                image = new File(new URI("file:" + path));
            } catch (Exception e2) {
                Log.e(TAG, e2.getMessage());
                return null;
            }
        }
        try {
            if (!image.exists()) {
                return null;
            }
            return image;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Downloads into a cache temp file with 30 s connect and read timeouts. Returns null if the
     * request or the download fails; a partly written temp file is deleted.
     */
    default File url2File(String path) {
        File image = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoInput(true);
            conn.connect();
            // HttpURLConnection throws here for error statuses such as 404, before any temp file
            // is created, so nothing needs deleting in that case.
            try (InputStream in = conn.getInputStream()) {
                image = File.createTempFile("image", null, getContext().getCacheDir());
                try (OutputStream out = new FileOutputStream(image)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                    out.flush();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            if (image != null) {
                image.delete();
                image = null;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return image;
    }
}
