/*
 * Gson fills status and error; a body without status leaves the int at 0, which isSuccess also
 * reads as success.
 */
package com.elmelix.writing.base;

/**
 * The envelope every content call answers in: status 0 is success, error tells why otherwise, and
 * data (read by parseData) carries the list or object.
 */
public class ResultEntity {
    private int status;
    private String error;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
