package com.calvetec.spirit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads with the given adapter. Writes a value declared as a class or a type variable with the
 * adapter of its runtime class when that differs from the declared type.
 */
final class TypeAdapterWrapper<E> extends TypeAdapter<E> {
	private final Gson context;
	private final TypeAdapter<E> delegate;
	private final Type type;

	TypeAdapterWrapper(Gson context, TypeAdapter<E> delegate, Type type) {
		this.context = context;
		this.delegate = delegate;
		this.type = type;
	}

	@Override
	public final E read(JsonReader in) throws IOException {
		return delegate.read(in);
	}

	@Override
	public final void write(JsonWriter out, E value) throws IOException {
		TypeAdapter<E> adapter = delegate;
		// Example: a boxed Integer in an int[] is written with the Integer adapter.
		if (value != null && (type instanceof Class || type instanceof TypeVariable)
				&& value.getClass() != type) {
			adapter = (TypeAdapter<E>) context.getAdapter(value.getClass());
		}
		adapter.write(out, value);
	}
}
