/*
 * Lets Gson pick TimeTypeAdapter for any value whose raw type is exactly java.sql.Time;
 * TimeTypeAdapter.FACTORY is the shared instance.
 */
package com.calvetec.spirit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;

final class TimeTypeAdapterFactory implements TypeAdapterFactory {
    TimeTypeAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null for other types tells Gson to ask the next factory; the cast holds
        // because T is Time here, and each call builds a fresh adapter.
        return type.getRawType() == Time.class?(TypeAdapter<T>) new TimeTypeAdapter():null;
    }
}
