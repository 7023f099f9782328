/*
 * Picks random distinct indexes by rejection, drawing from [0, total) until enough are found that
 * are neither repeated nor excluded.
 */
package com.alterel.cleanmyandroid.util;

import java.util.ArrayList;
import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * Up to a tenth of total distinct indexes in [0, total), in random order.
     */
    public static ArrayList<Integer> randomUniqueIndexes(int total) {
        return randomUniqueIndexesExcept(total, new ArrayList<Integer>());
    }

    /**
     * As randomUniqueIndexes, none of them in except.
     */
    public static ArrayList<Integer> randomUniqueIndexesExcept(int total, ArrayList<Integer> except) {
        // Between 0 and total / 10 inclusive, so a total of 72 gives 0 to 7 indexes and a total of
        // 0 gives none.
        int count = random.nextInt(total / 10 + 1);
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        // Needs at least count indexes outside except, or it never ends.
        while (indexes.size() < count) {
            int index = random.nextInt(total);
            if (!indexes.contains(index) && !except.contains(index)) {
                indexes.add(index);
            }
        }
        return indexes;
    }
}
