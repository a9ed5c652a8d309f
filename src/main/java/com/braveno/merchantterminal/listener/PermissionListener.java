/*
 * Two-outcome callback for a permission request: granted with no data, or denied with the list of
 * refused permission names.
 */
package com.braveno.merchantterminal.listener;

import java.util.List;

public interface PermissionListener {

    /**
     *  权限申请成功
     */
    void onGranted();

    /**
     *  权限申请失败
     */
    void onDenied(List<String> deniedPermission);
}
