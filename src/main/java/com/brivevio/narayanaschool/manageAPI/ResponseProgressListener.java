/*
 * Reports a request's progress through three callbacks: completed with an int, failed with a
 * FailureCodes value, or still in progress.
 */
package com.brivevio.narayanaschool.manageAPI;

public interface ResponseProgressListener {

    void onResponseCompleted(int jsonResponse);
    void onResponseFailed(FailureCodes failureCodes);
    void onResponseInProgress();

}
