/*
 * Gson adapter that converts Java arrays to and from JSON arrays and passes each element to a
 * wrapped element adapter. Reading first collects the elements into a list, because the count is
 * unknown until the closing bracket, then copies them into an array of the component class through
 * reflection. A JSON null reads as null, and a null array writes as JSON null.
 */
package com.calvetec.spirit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 适用于对象数组和基本类型数组的类型适配器。基本类型数组始终作为其包装形式的数组序列化。例如
 * 数组 <code>new int[] { 3 }</code>
 * 的 JSON 表示为 <code>[3]</code>。
 */
public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
	public static final TypeAdapterFactory FACTORY =
			new ArrayTypeAdapterFactory();

	private final Class<E> componentType;
	private final TypeAdapter<E> elementAdapter;

	public ArrayTypeAdapter(
			Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
		this.elementAdapter =
				new TypeAdapterWrapper<>(context, componentTypeAdapter, componentType);
		this.componentType = componentType;
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		Object returnValue = null;
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
		} else {
			List<E> list = new ArrayList<>();
			in.beginArray();
			while (in.hasNext()) {
				E instance = elementAdapter.read(in);
				list.add(instance);
			}
			in.endArray();
			// Array.newInstance with a primitive class such as int.class yields an int[], and
			// Array.set unwraps each boxed element into it.
			Object array = Array.newInstance(componentType, list.size());
			for (int i = 0; i < list.size(); i++) {
				Array.set(array, i, list.get(i));
			}
			returnValue = array;
		}

		return returnValue;
	}

	@Override
	public final void write(JsonWriter out, Object array)
			throws IOException {
		if (array == null) {
			out.nullValue();
		} else {
			out.beginArray();
			int length = Array.getLength(array);
			for (int i = 0; i < length; i++) {
				Object element = Array.get(array, i);
				elementAdapter.write(out, (E) element);
			}
			out.endArray();
		}
	}
}
