/*
 * Holds an access key ID and secret key pair as mutable strings; copy lets one shared instance
 * take over another's values in place, so every holder of that instance sees the change.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

public class AmazonSecretKey {
    private  String AccessKeyID;
    private  String SecretKey;

    public AmazonSecretKey(String AccessKeyID,String SecretKey){
        this.AccessKeyID = AccessKeyID;
        this.SecretKey = SecretKey;
    }

    public void copy(AmazonSecretKey obj){
        AccessKeyID = obj.AccessKeyID;
        SecretKey = obj.SecretKey;
    }

    public String getAccessKeyID() {
        return AccessKeyID;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    /**
     * True only when both strings are empty, so a single non-empty value makes the key count as
     * set; a null field throws NullPointerException here.
     */
    public boolean isEmpty() {
        return AccessKeyID.isEmpty()&&SecretKey.isEmpty();
    }

    public void setAccessKeyID(String accessKeyID) {
        AccessKeyID = accessKeyID;
    }

    public void setSecretKey(String secretKey) {
        SecretKey = secretKey;
    }

    @Override
    public String toString() {
        return "AmazonSecretKey{" +
                "add="+System.identityHashCode(this)+
                ", AccessKeyID=" + AccessKeyID +
                ", SecretKey=" + SecretKey +
                '}';
    }
}
