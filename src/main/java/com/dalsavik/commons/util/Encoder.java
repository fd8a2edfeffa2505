package com.dalsavik.commons.util;

/**
 * An encoder; or more specifically a decoder, who should know how to encode.
 * 
 * @param <T> the type of the objects being encoded and decoded
 */
@SuppressWarnings("unused")
public interface Encoder<T> {

    /**
     * Converts the byte array to an instance of type T.
     * 
     * @param byteArray the byte array to decode
     * @return the corresponding instance
     */
    public T decode(byte[] byteArray);

    /**
     * Converts the object to a byte array.
     * 
     * @param object the object to encode
     * @return a corresponding byte array
     */
    public byte[] encode(T object);
}
