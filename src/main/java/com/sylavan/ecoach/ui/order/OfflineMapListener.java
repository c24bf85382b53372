package com.sylavan.ecoach.ui.order;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 离线地图 下载监听
 */
class OfflineMapListener implements MKOfflineMapListener {
    final SnapSuccessActivity activity;

    OfflineMapListener(SnapSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Only types 0 and 6 are handled; other types are ignored.
     */
    @Override
    public void onGetOfflineMapState(int type, int cityID) {
        switch (type) {
            case 0:// 下载进度更新
                MKOLUpdateElement info = activity.offlineMap.getUpdateInfo(cityID);
                LogUtil.d("Map",info.cityName +" ,"+info.ratio);
                // The ratio feeds the progress dialog. At exactly 100 the dialog closes and a
                // toast reports completion.
                activity.progressDialog.setProgress(info.ratio);
                if(info.ratio == 100){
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
