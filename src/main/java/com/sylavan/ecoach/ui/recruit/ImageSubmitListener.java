package com.sylavan.ecoach.ui.recruit;

import android.text.TextUtils;
import android.view.View;

import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Submits the photos added in this session. It refuses while any of them is still in state 1,
 * joins their paths into one comma-terminated string and posts it, or closes the screen when
 * nothing new was added.
 */
class ImageSubmitListener
    implements android.view.View.OnClickListener
{
    final ImageTrainingGroundActivity activity;

    @Override
    public void onClick(View view)
    {
        // Disabled first so a second tap cannot send twice. The blocking toast below and
        // SubmitCallback's failure paths enable it again.
        activity.submitButton.setEnabled(false);
        StringBuffer photos = new StringBuffer();
        for(Iterator iterator = activity.imageList.iterator(); iterator.hasNext();)
        {
            ImageInfo image = (ImageInfo)iterator.next();
            if((image.type == 1 || image.type == 2) && image.uploadState == 1)
            {
                ToastUtil.show(activity, "\u56fe\u7247\u4e0a\u5c1a\u672a\u4f20\u5b8c\u6210\uff0c\u8bf7\u7a0d\u540e");
                activity.submitButton.setEnabled(true);
                return;
            }
            // Server photos of type 3 are left out. Example: paths a and b give "a,b,".
            if(image.type == 1 || image.type == 2)
                photos.append(image.path + ",");
        }

        if(!TextUtils.isEmpty(photos.toString()))
        {
            HashMap params = new HashMap();
            params.put("photos", photos.toString());
            ApiClient.post("/cohMobile/addSitePhoto", params, new SubmitCallback(this));
            return;
        } else
        {
            activity.finish();
            return;
        }
    }

    ImageSubmitListener(ImageTrainingGroundActivity activity)
    {
        this.activity = activity;
    }
}
