// Stand-in for Umeng update's com.umeng.update.UpdateResponse: the latest version found by a check.
package com.umeng.update;

public class UpdateResponse {
    public final String version;
    public final String updateLog;

    public UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
