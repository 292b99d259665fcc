/*
 * Checks that HashedLinkedMap keeps keys in insertion order. putIfAbsent returns the existing
 * value without replacing it, and remove returns the removed value, or null for an absent key.
 * entryBefore gives the entry inserted just before a key, or null for the first or an absent key.
 */
package k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinkedMapTest {

    @Test
    public void putIfAbsentRemoveAndTheEntryBefore() {
        HashedLinkedMap map = new HashedLinkedMap();
        assertNull(map.putIfAbsent("a", 1));
        assertNull(map.putIfAbsent("b", 2));
        assertNull(map.putIfAbsent("c", 3));
        assertEquals(1, map.putIfAbsent("a", 9));
        assertTrue(map.contains("a"));
        assertNull(map.entryBefore("a"));
        assertEquals("a", map.entryBefore("b").getKey());
        assertEquals(2, map.remove("b"));
        assertFalse(map.contains("b"));
        assertNull(map.remove("b"));
        assertNull(map.entryBefore("b"));
        assertEquals("a", map.entryBefore("c").getKey());
        // "a" still holds 1, since putIfAbsent("a", 9) kept it.
        assertEquals(1, map.entryBefore("c").getValue());
        assertEquals(1, map.remove("a"));
        assertNull(map.entryBefore("c"));
        assertNull(map.putIfAbsent("a", 4));
        // A re-added key goes to the end, after "c".
        assertEquals("c", map.entryBefore("a").getKey());
    }
}
