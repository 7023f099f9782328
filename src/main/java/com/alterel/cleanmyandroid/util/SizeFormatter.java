/*
 * Divides by the largest binary unit the value reaches and prints two decimals in the default
 * locale.
 */
package com.alterel.cleanmyandroid.util;

/**
 * Bytes as a readable size with two decimals: GB from 1 GiB, MB from 1 MiB, KB below.
 */
public class SizeFormatter {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    public static String format(long bytes) {
        if (bytes >= GB) {
            return String.format("%.2f GB", bytes / (float) GB);
        }
        if (bytes >= MB) {
            return String.format("%.2f MB", bytes / (float) MB);
        }
        // Everything under 1 MiB lands here, zero included: 0 gives "0.00 KB" and 1536 gives "1.50
        // KB".
        return String.format("%.2f KB", bytes / (float) KB);
    }
}
