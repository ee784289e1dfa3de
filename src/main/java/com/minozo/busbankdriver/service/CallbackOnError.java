package com.minozo.busbankdriver.service;

/**
 * Error handler of a CustomCallback: gets the failure of a request.
 */
public interface CallbackOnError {

    void onError(Throwable error);
}
