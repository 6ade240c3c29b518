/*
 * processDirectories walks each given local path recursively and rewrites png, jpg and jpeg files
 * in place, in the direction set by the shared encrypting flag. decodeIfEncrypted undoes the
 * marking in memory without touching any file. Both directions rely on the trailing-byte check, so
 * already-marked files are not marked again and unmarked files are not decoded.
 */
package app.texture;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Shifts the bytes of image files by 5 and marks shifted files with a trailing ".".
 * Files are only rewritten when running on desktop.
 */
public class TextureDecrypter {
    /**
     * Set by processDirectories before the walk and read by processImage for each file.
     */
    private static boolean encrypting;

    private static void decrypt(FileHandle file) {
        byte[] bytes = file.readBytes();
        if(!hasEncryptionMarker(bytes))
            return;
        byte[] decrypted = decodeBytes(bytes);
        // Passing false as the append flag replaces the file's content.
        file.writeBytes(decrypted, false);
    }

    private static byte decodeByte(byte raw) {
        // Byte arithmetic wraps: encoding -2 gives 3, and decoding 3 gives -2 again.
        return (byte)(raw - 5);
    }

    private static void encrypt(FileHandle file) {
        byte[] bytes = file.readBytes();
        // Skipping marked files keeps a second run from shifting the bytes twice.
        if(hasEncryptionMarker(bytes))
            return;
        byte[] encrypted = encodeBytes(bytes);
        file.writeBytes(encrypted, false);
        //Mark with "." at end (so we can easily see if it is encrypted)
        file.writeBytes(".".getBytes(), true);
    }

    private static byte encodeByte(byte raw) {
        return (byte)(raw + 5);
    }

    private static byte[] decodeBytes(byte[] encrypted) {
        // One byte shorter to drop the marker: bytes [15, 25, '.'] decode to [10, 20].
        byte[] decrypted = new byte[encrypted.length-1];
        for(int i=0;i < decrypted.length; i++)
            decrypted[i] = decodeByte(encrypted[i]);
        return decrypted;
    }

    private static byte[] encodeBytes(byte[] raw) {
        // Shifts in place, so the caller's array is itself changed and returned.
        for(int i=0;i < raw.length; i++)
            raw[i] = encodeByte(raw[i]);
        return raw;
    }

    public static byte[] decodeIfEncrypted(byte[] raw) {
        if (hasEncryptionMarker(raw))
            return decodeBytes(raw);
        return raw;
    }

    private static boolean hasEncryptionMarker(byte[] arr) {
        String lastChar = "";
        // Runs once and reads only the last byte, so any input ending in '.' counts as marked.
        for(int i=0;i < 1; i++)
            lastChar += (char) arr[arr.length-1+i];
        return lastChar.equals(".");
    }

    private static void processImage(FileHandle file) {
        String type = file.extension();
        // The extension match is exact and case-sensitive; other files are left untouched.
        if(Array.with("png", "jpg", "jpeg").contains(type, false)) {
            if(encrypting)
                encrypt(file);
            else
                decrypt(file);
        }
    }

    private static void processFile(FileHandle file) {
        // Entries for which isDirectory() is true are walked recursively; all others go to processImage.
        if(!file.isDirectory())
            processImage(file);
        else {
            FileHandle[] children = file.list();
            for(FileHandle child : children)
                processFile(child);
        }
    }

    public static void processDirectories(boolean encrypting, String[] directories) {
        // On other platforms the call returns without changing any file.
        if(Gdx.app.getType() != Application.ApplicationType.Desktop)
            return;
        TextureDecrypter.encrypting = encrypting;
        for(String directory : directories) {
            FileHandle root = Gdx.files.local(directory);
            // A path that is not a directory is processed as a single file.
            if(!root.isDirectory())
                processImage(root);
            else {
                FileHandle[] children = root.list();
                for(FileHandle child : children) {
                    processFile(child);
                }
            }
        }
    }
}
