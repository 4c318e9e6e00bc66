/*
 * Turns each BaseResponse in a stream into its data item or an error.
 */
package com.starbaba.base.net.transformer;

import com.starbaba.base.net.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/** Hands on a reply's data, or fails with its message when its code is not 0. */
public class ResponseTransformer {
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // Code 3 with msg busy fails with an IllegalStateException saying busy; RxJava 2 refuses
        // null items, so code 0 with null data also ends in an error.
        return upstream -> upstream.flatMap(response -> response.code == 0
                ? Observable.just(response.data)
                : Observable.error(new IllegalStateException(response.msg)));
    }
}
