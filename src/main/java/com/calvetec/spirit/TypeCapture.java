/*
 * Captures a Java type together with its raw class and hash, so it can be compared and printed
 * like a Gson type token. The protected constructor takes the type from the first type argument of
 * the generic superclass, while fromType and fromClass wrap a given type. Types are canonicalized
 * first, so equal types from different sources compare equal and share a hash.
 */
package com.calvetec.spirit;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeCapture<T> {
	private Type type;
	private int cachedHash;
	private Class<? super T> rawType;

	/**
	 * 从泛型父类的第一个类型参数中捕获类型。
	 */
	protected TypeCapture() {
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof Class) {
			// Thrown when the generic superclass is a plain Class with no type argument to read.
			throw new RuntimeException("Missing type parameter.");
		}
		type = $Gson$Types
				.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
		rawType = (Class<? super T>) $Gson$Types.getRawType(type);
		// The hash is computed once, because the type never changes after construction.
		cachedHash = type.hashCode();
	}

	private TypeCapture(Type type) {
		this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
		rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		cachedHash = this.type.hashCode();
	}

	/**
	 * 返回所表示类型的原始类型。
	 */
	public final Class<? super T> getRawType() {
		return rawType;
	}

	/**
	 * 返回所表示的类型。
	 */
	public final Type getType() {
		return type;
	}

	@Override
	public final int hashCode() {
		return this.cachedHash;
	}

	/**
	 * 两者所表示的类型在语义上等价时相等。
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof TypeCapture<?>
				&& $Gson$Types.equals(type, ((TypeCapture<?>) o).type);
	}

	@Override
	public final String toString() {
		return $Gson$Types.typeToString(type);
	}

	/**
	 * 通过给定的 {@link Type} 创建类型 token。
	 */
	public static TypeCapture<?> fromType(Type type) {
		return new TypeCapture<>(type);
	}

	/**
	 * 通过给定的类创建类型 token。
	 *
	 */
	public static <T> TypeCapture<T> fromClass(Class<T> type) {
		return new TypeCapture<T>(type);
	}
}
