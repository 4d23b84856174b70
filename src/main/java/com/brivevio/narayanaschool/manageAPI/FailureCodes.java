/*
 * Enumerates five failure kinds, each passed to ResponseProgressListener.onResponseFailed.
 */
package com.brivevio.narayanaschool.manageAPI;

public enum FailureCodes {

    NO_INTERNET, SERVER_ERROR, NETWORK_ERROR, RESPONSE_NULL, STATUS_0
}
