/*
 * A plain JUnit test of RandomUtil's index pickers, repeated 200 times because the results are
 * random.
 */
package com.alterel.cleanmyandroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;

public class RandomUtilTest {

    @Test
    public void indexesAreDistinctInRangeAndAvoidTheExcluded() {
        ArrayList<Integer> except = new ArrayList<Integer>();
        for (int i = 0; i < 50; i++) {
            except.add(i);
        }
        for (int round = 0; round < 200; round++) {
            // With 0 to 49 excluded out of 100, the results must be distinct, at most 10 in number
            // and between 50 and 99.
            ArrayList<Integer> indexes = RandomUtil.randomUniqueIndexesExcept(100, except);
            assertEquals(indexes.size(), new HashSet<Integer>(indexes).size());
            assertTrue(indexes.size() <= 10);
            for (int index : indexes) {
                assertTrue(index >= 50 && index < 100);
            }
            // Without exclusions, every index stays within 0 to 4.
            for (int index : RandomUtil.randomUniqueIndexes(5)) {
                assertTrue(index >= 0 && index < 5);
            }
        }
    }
}
