/*
 * Plain holder for a build number, a version string and an update description, which default to 0
 * and empty strings. toString adds an identity hash so instances can be told apart in logs.
 */
package app.update;

/**
 * 蒲公英返回的app信息实体.在这里只用到了三个字段,有需要的可自行取出.
 */
public class UpdateInfo {
    public int buildVersionNo = 0;
    //新版的更新提示
    public String buildUpdateDescription = "";
    public String buildVersion = "";

    @Override
    public String toString() {
        return "pgyerJson{" +
            "add=" + System.identityHashCode(this) +
            ", buildVersionNo=" + buildVersionNo +
            ", buildVersion=" + buildVersion +
            ", buildUpdateDescription=" + buildUpdateDescription +
            '}';
    }
}
