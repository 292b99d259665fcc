package k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinkedMapTest {

    @Test
    public void putIfAbsentRemoveAndTheEntryBefore() {
        a_2 map = new a_2();
        assertNull(map.C("a", 1));
        assertNull(map.C("b", 2));
        assertNull(map.C("c", 3));
        assertEquals(1, map.C("a", 9));
        assertTrue(map.contains("a"));
        assertNull(map.H("a"));
        assertEquals("a", map.H("b").getKey());
        assertEquals(2, map.G("b"));
        assertFalse(map.contains("b"));
        assertNull(map.G("b"));
        assertNull(map.H("b"));
        assertEquals("a", map.H("c").getKey());
        assertEquals(1, map.H("c").getValue());
        assertEquals(1, map.G("a"));
        assertNull(map.H("c"));
        assertNull(map.C("a", 4));
        assertEquals("c", map.H("a").getKey());
    }
}
