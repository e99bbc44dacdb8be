package com.tortavex.connect.utils.samplingimageview.decoder;

/**
 * Makes a new decoder for each image a view loads.
 */
public interface DecoderFactory<T> {
    T make();
}
