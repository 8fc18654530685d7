package com.lee.module_base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps the device id in a text file on shared storage, so it outlives a reinstall.
 */
public final class UUIDUtils {

    private UUIDUtils() {
    }

    /** The file's text, trimmed; empty when it cannot be read. */
    public static String getFileContent(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return "";
        }
    }

    /** Writes the text as the whole content of dirPath + fileName, making the folder if needed. */
    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dirPath + fileName))) {
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
