package com.brinetra.converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

/**
 * Retrofit converter that reads and writes bodies with fastjson; hands on to fastjson's own
 * Retrofit 2 factory.
 */
public class FastjsonConverterFactory {

    public static Converter.Factory create() {
        return Retrofit2ConverterFactory.create();
    }
}
