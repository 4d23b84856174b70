package com.brivevio.narayanaschool.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of ApiClient's multipart calls.
 */
public class MultiPartHelperClass {

    public static RequestBody getRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A file that does not exist, such as new File("") when no picture was picked, gives null, and
     * ApiClient leaves the attachment out.
     */
    public static MultipartBody.Part getMultipartData(String partName, File file) {
        if (!file.isFile()) {
            return null;
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
