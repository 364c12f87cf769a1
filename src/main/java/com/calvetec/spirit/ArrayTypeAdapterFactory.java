/*
 * Gson factory that returns an ArrayTypeAdapter for any array type, generic or plain class, and
 * null for every other type, so Gson moves on to its next factory.
 */
package com.calvetec.spirit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

final class ArrayTypeAdapterFactory implements TypeAdapterFactory {
	@Override
	public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
		Type type = typeToken.getType();
		TypeAdapter<?> typeAdapter = null;
		if (type instanceof GenericArrayType || type instanceof Class &&
				((Class<?>) type).isArray()) {
			Type componentType = $Gson$Types.getArrayComponentType(type);
			// The raw class of the component, e.g. List for a List<String>[] type, is what
			// ArrayTypeAdapter uses to build the result array.
			Class rawType = $Gson$Types.getRawType(componentType);
			TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
			typeAdapter = new ArrayTypeAdapter<>(
					gson, componentTypeAdapter, rawType);
		}

		return (TypeAdapter<T>) typeAdapter;
	}
}
