package com.sylavan.ecoach.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.sylavan.ecoach.util.DensityUtil;

class OrderCountHandler extends Handler{
    final MainActivity activity;
    
    OrderCountHandler(MainActivity activity) {
        super();
        this.activity=activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 55){
            Bundle data = msg.getData();
            int orderedNumber=data.getInt("myordernumber");
            activity.myOrderNumberText.setText(String.valueOf(orderedNumber));
            int dNumber = data.getInt("historyordernumber");
            int eNumber = data.getInt("systemordernumber");
            activity.historyOrderNumberText.setText(String.valueOf(dNumber));
            activity.systemOrderNumberText.setText(String.valueOf(eNumber));
            ViewGroup.LayoutParams param1=activity.historyOrderBar.getLayoutParams();
            ViewGroup.LayoutParams param2=activity.systemOrderBar.getLayoutParams();
            // size the two bars relative to each other from the history and system order counts

            if(dNumber!=0){
                if(eNumber<dNumber*2){
                    param1.width=DensityUtil.screenWidth/4;
                    param2.width=(int)(eNumber*1./dNumber*(DensityUtil.screenWidth/4));
                }else {
                    param1.width=dNumber*(DensityUtil.screenWidth/2)/eNumber>(DensityUtil.screenWidth/2)?DensityUtil.screenWidth/2:dNumber*(DensityUtil.screenWidth/2)/eNumber;
                    param2.width=DensityUtil.screenWidth/2;
                }
                
            }else {
                if(eNumber==0){
                    param1.width=0;
                    param2.width=0;
                }else {
                    param1.width=dNumber*(DensityUtil.screenWidth/2)/eNumber>(DensityUtil.screenWidth/2)?DensityUtil.screenWidth/2:dNumber*(DensityUtil.screenWidth/2)/eNumber;
                    param2.width=DensityUtil.screenWidth/2;
                    
                }
            }
            activity.historyOrderBar.setLayoutParams(param1);
            activity.systemOrderBar.setLayoutParams(param2);
        }
    }
    
}
