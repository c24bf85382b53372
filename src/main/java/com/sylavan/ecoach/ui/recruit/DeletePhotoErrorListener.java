package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

/**
 * Error callback for the photo delete request; it only shows a toast.
 */
class DeletePhotoErrorListener implements com.a.a.u {
    final ImageDeleteClickListener owner;

    DeletePhotoErrorListener(ImageDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.aa arg0) {
        ToastUtil.show(owner.adapter.activity, " 删除失败3");
    }
}
