package com.syvovan.haojinhuo.wdl.base;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * Values shared by the screens that build an OSS client (image storage) for their endpoint.
 */
public class Const {

    /**
     * Key pair the OSS client signs its requests with. The app's own keys are not part of the
     * sources; these name the key of the stand-in storage server.
     */
    public static final String OSS_ACCESS_KEY_ID = "haojinhuo-oss";
    public static final String OSS_ACCESS_KEY_SECRET = "haojinhuo-oss-secret";

    public static final OSSCredentialProvider credentialProvider =
            new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
}
