package com.calvetec.spirit;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * 适用于对象数组和基本类型数组的类型适配器。基本类型数组始终作为其包装形式的数组序列化。例如
 * 数组 <code>new int[] { 3 }</code>
 * 的 JSON 表示为 <code>[3]</code>。
 */
public final class ArrayTypeAdapter<E> extends com.google.gson.w<Object> {
	public static final com.google.gson.y FACTORY =
			new ArrayTypeAdapterFactory();

	private final Class<E> componentType;
	private final com.google.gson.w<E> elementAdapter;

	public ArrayTypeAdapter(
			com.google.gson.i context, com.google.gson.w<E> componentTypeAdapter, Class<E> componentType) {
		this.elementAdapter =
				new TypeAdapterWrapper<>(context, componentTypeAdapter, componentType);
		this.componentType = componentType;
	}

	@Override
	public final Object a(com.google.gson.stream.a in) throws IOException {
		Object returnValue = null;
		// A JSON null token gives a null result instead of an array.
		if (in.f() == JsonToken.NULL) {
			in.j();
		} else {
			// Elements are buffered in a list because the length is not known until the closing
			// bracket.
			List<E> list = new ArrayList<>();
			in.a();
			while (in.e()) {
				E instance = elementAdapter.a(in);
				list.add(instance);
			}
			in.b();
			// Building the array from the component class allows primitive arrays, and Array.set
			// unboxes each value. For example, [3] with component int gives new int[]{3}. A null
			// element in a primitive array throws IllegalArgumentException.
			Object array = Array.newInstance(componentType, list.size());
			for (int i = 0; i < list.size(); i++) {
				Array.set(array, i, list.get(i));
			}
			returnValue = array;
		}

		return returnValue;
	}

	@Override
	public final void a(com.google.gson.stream.c out, Object array)
			throws IOException {
		// A null array takes its own branch and writes no elements.
		if (array == null) {
			out.f();
		} else {
			out.b();
			int length = Array.getLength(array);
			for (int i = 0; i < length; i++) {
				// Array.get boxes primitive elements, so each one goes through the element adapter
				// in boxed form.
				Object element = Array.get(array, i);
				elementAdapter.a(out, (E) element);
			}
			out.c();
		}
	}
}
