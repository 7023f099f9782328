/*
 * Reads and writes small text files under the external storage root plus MiscUtil.settingsFolder.
 * Errors are printed, not thrown.
 */
package com.alterel.cleanmyandroid.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Text files by name in the app's folder on external storage (MiscUtil.settingsFolder).
 */
public class TextFileIO {

    private File file(String name) {
        // The name is appended as given, so "iosetting" maps to the file that
        // MiscUtil.settingsFile names under the storage root.
        return new File(Environment.getExternalStorageDirectory().getPath() + MiscUtil.settingsFolder + name);
    }

    /**
     * The file's lines joined without their line ends; empty when it cannot be read.
     */
    public String readTextFile(String name) {
        StringBuilder text = new StringBuilder();
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so the caller
            // gets an empty string; a file holding "72" and a line end reads as "72".
            BufferedReader reader = new BufferedReader(new FileReader(file(name)));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    public void writeTextFile(String name, String text) {
        File file = file(name);
        file.getParentFile().mkdirs();
        try {
            // FileWriter replaces any earlier contents; mkdirs above has made the folders it
            // needs.
            FileWriter writer = new FileWriter(file);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
