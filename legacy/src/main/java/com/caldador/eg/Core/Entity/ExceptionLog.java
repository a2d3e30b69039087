package com.caldador.eg.Core.Entity;

import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

/**
 * A caught exception handed to the loggers. The exceptions the app logs are all caught, so none
 * is fatal. Extra information (such as the request URL) travels as the message of a wrapper
 * whose cause is the exception.
 */
public class ExceptionLog extends AbstractEntity {

    private Exception mException;

    public ExceptionLog(Exception exception) {
        mException = exception;
    }

    public ExceptionLog(Exception exception, String extraInfo) {
        this(new Exception(exception + extraInfo, exception));
    }

    public Exception getException() {
        return mException;
    }

    public boolean isFatalException() {
        return false;
    }
}
