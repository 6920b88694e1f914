/*
 * Ad SDK custom controller that answers false to each query it overrides: phone state, external
 * storage writing, location, Android ID, audio recording and alist.
 */
package app.ui2;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class NoPermissionController extends TTCustomController {
    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public final boolean alist() {
        return false;
    }
}
