/*
 * Wraps java.io operations on plain path strings: existence checks, reading a whole file into
 * memory, writing text, recursive delete and listing, and downloading a URL to a file. Most
 * failures are logged or swallowed instead of thrown, so callers learn of them from null results,
 * false returns or a target file that doesn't appear. readFileBinary is the shared copy loop
 * behind both readFile and downloadFile.
 */
package com.melsaro.mobilepoker.theme;

import android.content.Context;

import com.melsaro.mobilepoker.util.PokerLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a single point of truth to work with files
 */

public class FileManager {
    public static final String LOG_EXTENSION = ".log";
    private static final String TAG = FileManager.class.getSimpleName();

    public String getBasePath(Context context) {
        String rootPath = context.getExternalFilesDir(null).getPath();
        // Ends with a separator so callers can append a file name directly.
        return rootPath + File.separator;
    }

    public boolean folderExists(String folderPath) {
        File file = new File(folderPath);
        return file.exists() && file.isDirectory();
    }

    public long getFileSize(String path) {
        // File.length returns 0 for a missing file, so a result of 0 doesn't show that the file
        // exists.
        return new File(path).length();
    }

    public boolean fileExists(String path) {
        File fileToCheck = new File(path);
        return fileToCheck.exists() && !fileToCheck.isDirectory();
    }

    /**
     * Returns null for a null or empty path, a missing file or a read error. A stream that was
     * opened is closed in the finally block.
     */
    public ByteArrayOutputStream readFile(String path) {
        InputStream inputStream = openFile(path);
        if (inputStream == null) {
            return null;
        }
        try {
            return readFileBinary(inputStream);
        } catch (IOException e) {
            PokerLog.i(TAG, "File was not found: " + path);
        } finally {
            closeStream(inputStream);
        }
        return null;
    }

    private ByteArrayOutputStream readFileBinary(InputStream inputStream) throws IOException {
        // Copies in 1 KiB chunks until read returns -1, so the whole content ends up in memory.
        byte[] buffer = new byte[1024];
        int readBytes;
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        while ((readBytes = inputStream.read(buffer)) != -1) {
            ostream.write(buffer, 0, readBytes);
        }
        return ostream;
    }

    private InputStream openFile(String path) {
        InputStream inputStream = null;
        try {
            // A null or empty path leaves the stream null, which readFile turns into a null
            // result.
            if (path != null && !path.isEmpty()) {
                File fileToRead = new File(path);
                inputStream = new FileInputStream(fileToRead);
            }
        } catch (FileNotFoundException e) {
            PokerLog.i(TAG, "File was not found: " + path);
        }
        return inputStream;
    }

    private void closeStream(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ex) {
            PokerLog.i(TAG, "Exception occurred while closing stream");
        }
    }

    public void removeFile(String filePath) {
        File file = new File(filePath);
        // The result of delete is ignored, so a missing file or a failed delete raises no error.
        file.delete();
    }

    public void saveTextToFile(String text, String filepath) {
        writeToFile(text, new File(filepath), false);
    }

    public void appendToFile(String text, String filepath) {
        writeToFile(text, new File(filepath), true);
    }

    private void writeToFile(String text, File file, boolean append) {
        try (FileOutputStream fOut = new FileOutputStream(file, append)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fOut.write(text.getBytes());
        } catch (IOException e) {
            PokerLog.i(TAG, "File for write was not found: " + file.getAbsolutePath());
        }
    }

    public void deleteFolder(String pathToFolder) {
        if (folderExists(pathToFolder)) {
            deleteRecursive(new File(pathToFolder));
        }
    }

    /**
     * Children are deleted first because a non-empty directory can't be deleted. The &= keeps
     * going after a failed child so as much as possible is removed, and the result is true only if
     * everything, including this entry, was deleted.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        boolean canBeDeleted = true;

        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    canBeDeleted &= deleteRecursive(child);
                }
            }
        }
        return fileOrDirectory.delete() && canBeDeleted;
    }

    public boolean createDirectory(String newFolderPath, String newFolderName) {
        File file = new File(newFolderPath + File.separator + newFolderName);
        // mkdir creates only the last level, so it returns false if the parent is missing or the
        // folder already exists.
        return file.mkdir();
    }

    /**
     * Depth-first; only file paths are returned, not directories. A root that is missing or can't
     * be listed gives an empty list.
     */
    public List<String> walk(String root) {
        List<String> result = new ArrayList<String>();
        File[] list = new File(root).listFiles();
        if (list == null) return result;
        for (File f : list) {
            if (f.isDirectory()) {
                result.addAll(walk(f.getAbsolutePath()));
            } else {
                result.add(f.getAbsolutePath());
            }
        }
        return result;
    }

    public void downloadFile(String fileUrl, File targetFile) {
        try {
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            // The length is -1 when the server sends no length.
            long fileLength = connection.getContentLengthLong();
            ByteArrayOutputStream buffer;
            try (InputStream stream = connection.getInputStream()) {
                buffer = readFileBinary(stream);
            }
            // If a length was reported and the byte count differs, the download is dropped and the
            // target file is left untouched. Example: a reported length of 5000 with 4096 bytes
            // received writes nothing.
            if (fileLength >= 0 && buffer.size() != fileLength) {
                return;
            }
            // The target is written only after the whole body is in memory, so a failed read never
            // leaves a partly written file.
            try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(targetFile))) {
                buffer.writeTo(fos);
                fos.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
