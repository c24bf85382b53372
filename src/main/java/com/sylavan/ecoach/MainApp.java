package com.sylavan.ecoach;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.sylavan.ecoach.ui.login.Coach;
import com.sylavan.ecoach.umeng.UmengServiceProxy;
import com.sylavan.ecoach.util.DensityUtil;
import com.sylavan.ecoach.util.ScreenUtil;

public class MainApp extends Application {
    private static MainApp instance;
    private Coach coach;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DensityUtil.screenWidth = getResources().getDisplayMetrics().widthPixels;
        ScreenUtil.screenWidth = DensityUtil.screenWidth;
        SDKInitializer.initialize(this);
        UmengServiceProxy.startPush(this);
    }

    public void setLoginInfo(Coach coach) {
        setCoach(coach);
    }

    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    public Coach getCoach() {
        return coach;
    }
}
