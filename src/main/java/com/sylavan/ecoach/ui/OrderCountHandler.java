/*
 * Turns a message carrying three order counts into text and two relative bar widths on
 * MainActivity. Only messages with what == 55 are handled. The widths are taken from
 * DensityUtil.screenWidth. The bar whose count dominates is pinned to a fixed share of the screen,
 * and the other bar is scaled against it.
 */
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
        // Any other message code is ignored. Missing bundle keys read as 0.
        if(msg.what == 55){
            Bundle data = msg.getData();
            int orderedNumber=data.getInt("myordernumber");
            activity.myOrderNumberText.setText(String.valueOf(orderedNumber));
            int historyCount = data.getInt("historyordernumber");
            int systemCount = data.getInt("systemordernumber");
            activity.historyOrderNumberText.setText(String.valueOf(historyCount));
            activity.systemOrderNumberText.setText(String.valueOf(systemCount));
            ViewGroup.LayoutParams historyParams=activity.historyOrderBar.getLayoutParams();
            ViewGroup.LayoutParams systemParams=activity.systemOrderBar.getLayoutParams();
            // size the two bars relative to each other from the history and system order counts

            if(historyCount!=0){
                // With screenWidth 1080, history 10 and system 15 give 15 < 20. History is fixed
                // at 270 and system becomes 15/10*270 = 405. System can therefore reach up to
                // twice the history bar.
                if(systemCount<historyCount*2){
                    historyParams.width=DensityUtil.screenWidth/4;
                    systemParams.width=(int)(systemCount*1./historyCount*(DensityUtil.screenWidth/4));
                }else {
                    // Here system is at least twice history, so system takes half the screen and
                    // history is scaled down from it. With 1080, 10 and 30, history = 10*540/30 =
                    // 180, capped at 540.
                    historyParams.width=historyCount*(DensityUtil.screenWidth/2)/systemCount>(DensityUtil.screenWidth/2)?DensityUtil.screenWidth/2:historyCount*(DensityUtil.screenWidth/2)/systemCount;
                    systemParams.width=DensityUtil.screenWidth/2;
                }
                
            }else {
                // When both counts are zero, both bars collapse to zero width. This avoids
                // dividing by systemCount.
                if(systemCount==0){
                    historyParams.width=0;
                    systemParams.width=0;
                }else {
                    // History is 0 here, so the expression yields a zero-width history bar next to
                    // a half-screen system bar.
                    historyParams.width=historyCount*(DensityUtil.screenWidth/2)/systemCount>(DensityUtil.screenWidth/2)?DensityUtil.screenWidth/2:historyCount*(DensityUtil.screenWidth/2)/systemCount;
                    systemParams.width=DensityUtil.screenWidth/2;
                    
                }
            }
            // Re-setting the params is what makes the views lay out again with the new widths.
            activity.historyOrderBar.setLayoutParams(historyParams);
            activity.systemOrderBar.setLayoutParams(systemParams);
        }
    }
    
}
