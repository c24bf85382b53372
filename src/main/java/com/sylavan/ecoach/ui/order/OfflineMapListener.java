package com.sylavan.ecoach.ui.order;

import com.baidu.mapapi.map.a.a_2;
import com.baidu.mapapi.map.a.c;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 离线地图 下载监听
 */
class OfflineMapListener implements c {
    final SnapSuccessActivity activity;

    OfflineMapListener(SnapSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Only states 0 and 6 are handled; other states are ignored.
     */
    @Override
    public void a(int state, int cityID) {
        switch (state) {
            case 0:// 下载进度更新
                a_2 info = activity.offlineMap.b(cityID);
                LogUtil.d("Map",info.b +" ,"+info.c);
                // The value c feeds the progress dialog. At exactly 100 the dialog closes and a
                // toast reports completion.
                activity.progressDialog.setProgress(info.c);
                if(info.c == 100){
                    activity.progressDialog.dismiss();
                    ToastUtil.show(activity,"离线地图下载完成");
                }

                LogUtil.d("Map","TYPE_DOWNLOAD_UPDATE");
                break;
            case 6:
                LogUtil.d("Map","TYPE_NEW_OFFLINE");
                // 有新离线地图安装
                break;
        }
    }
}
