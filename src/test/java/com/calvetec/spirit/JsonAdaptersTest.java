/*
 * Checks that a Gson with the app's ArrayTypeAdapter and TimeTypeAdapter factories registered uses
 * them in place of Gson's built-in adapters. It also checks that they round-trip primitive,
 * object, nested and generic arrays and java.sql.Time values, including nulls and a time string
 * that does not parse.
 */
package com.calvetec.spirit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.sql.Time;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {

    /**
     * serializeNulls makes a null field appear as null in the output, which the expected JSON for
     * groups relies on.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(ArrayTypeAdapter.FACTORY)
            .registerTypeAdapterFactory(TimeTypeAdapter.FACTORY).serializeNulls().create();

    static class Record {
        int[] counts;
        Time at;
        List<String>[] groups;
    }

    @Test
    public void arraysAndTimeRoundTrip() throws Exception {
        // Gson has array and time adapters of its own: these must be the app's.
        assertTrue(gson.getAdapter(int[].class) instanceof ArrayTypeAdapter);
        assertTrue(gson.getAdapter(Time.class) instanceof TimeTypeAdapter);
        Record record = new Record();
        record.counts = new int[]{3, 4};
        // Time(15, 7, 9) is 15:07:09. It is written in 12-hour form as 03:07:09 PM and read back
        // to the 24-hour toString 15:07:09.
        record.at = new Time(15, 7, 9);
        String json = gson.toJson(record);
        assertEquals("{\"counts\":[3,4],\"at\":\"03:07:09 PM\",\"groups\":null}", json);
        Record back = gson.fromJson(json, Record.class);
        assertArrayEquals(new int[]{3, 4}, back.counts);
        assertEquals("15:07:09", back.at.toString());

        // TypeCapture carries the field's generic type List<String>[], so each element is read as
        // List<String>. The runtime array class is still List[] because of erasure.
        Type groups = TypeCapture.fromType(Record.class.getDeclaredField("groups").getGenericType()).getType();
        List<String>[] read = gson.fromJson("[[\"a\",\"b\"],null]", groups);
        assertEquals(List[].class, read.getClass());
        assertEquals("b", read[0].get(1));
        assertNull(read[1]);
    }

    @Test
    public void nullsPrimitiveArraysAndBadTime() {
        // A top-level null writes the literal null and reads back as a null array, not an empty
        // one.
        assertEquals("null", gson.toJson(null, int[].class));
        assertNull(gson.fromJson("null", int[].class));
        assertEquals("[\"a\",null]", gson.toJson(new String[]{"a", null}));
        assertArrayEquals(new String[]{"a", null}, gson.fromJson("[\"a\",null]", String[].class));

        // -2 is written as -2.0 because each element goes out as a double.
        assertEquals("[1.5,-2.0]", gson.toJson(new double[]{1.5, -2}));
        assertArrayEquals(new double[]{1.5, -2}, gson.fromJson("[1.5,-2]", double[].class), 0);
        assertArrayEquals(new char[]{'x', 'y'}, gson.fromJson(gson.toJson(new char[]{'x', 'y'}), char[].class));
        assertArrayEquals(new boolean[]{true, false}, gson.fromJson("[true,false]", boolean[].class));
        // The inner empty JSON array reads as a zero-length long[], not as null.
        long[][] nested = gson.fromJson("[[1,2],[]]", long[][].class);
        assertArrayEquals(new long[]{1, 2}, nested[0]);
        assertEquals(0, nested[1].length);

        assertNull(gson.fromJson("null", Time.class));
        // A string that does not parse as a time throws JsonSyntaxException rather than giving
        // null.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"25 o'clock\"", Time.class));
    }
}
