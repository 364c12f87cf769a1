package com.calvetec.spirit;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

final class ArrayTypeAdapterFactory implements com.google.gson.y {
	@Override
	public final <T> com.google.gson.w<T> a(com.google.gson.i gson, TypeCapture<T> typeToken) {
		Type type = typeToken.getType();
		com.google.gson.w<?> typeAdapter = null;
		// Matches generic arrays such as List<String>[] as well as plain array classes. Any other
		// type gives null.
		if (type instanceof GenericArrayType || type instanceof Class &&
				((Class<?>) type).isArray()) {
			Type componentType = com.google.gson.internal.a.d(type);
			// The erased element class is the one used to create the result array.
			Class rawType = com.google.gson.internal.a.b(componentType);
			com.google.gson.w componentTypeAdapter = gson.a(TypeCapture.fromType(componentType));
			typeAdapter = new ArrayTypeAdapter<>(
					gson, componentTypeAdapter, rawType);
		}

		return (com.google.gson.w<T>) typeAdapter;
	}
}
