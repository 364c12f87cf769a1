/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour pattern hh:mm:ss a, and
 * JSON null maps to null in both directions. Parse failures surface as JsonSyntaxException, so
 * Gson reports them like any other malformed input.
 */
package com.calvetec.spirit;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TimeTypeAdapterFactory();
    /**
     * SimpleDateFormat holds mutable state while it parses or formats, which is why read and write
     * are synchronized on this adapter.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    public TimeTypeAdapter() {
    }

    @Override
    public synchronized Time read(JsonReader in) throws IOException {
        if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            try {
                // The pattern has only time fields, so the date part comes out as 1 January 1970
                // in the default time zone; "02:30:00 PM" becomes 14:30 on that day.
                Date date = this.timeFormat.parse(in.nextString());
                return new Time(date.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Time value) throws IOException {
        out.value(value == null?null:this.timeFormat.format(value));
    }
}
