/*
 * Filled by Gson from the getUpdateInfo reply. version is text, so comparing it with the app's
 * integer version code needs a parse first.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Update info: version is the version code as text, isMandatoryUpdate 1 means the update must
 * be installed.
 */
public class UpdateVersionBean {

    private String version;
    private String versionName;
    private String updateUrl;
    private int isMandatoryUpdate;
    private String updateContent;

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getIsMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
