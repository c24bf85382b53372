package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

/**
 * Error callback for the delete request; it only shows a toast.
 */
class DeleteErrorListener implements com.a.a.u {
    final DeleteBillClickListener owner;

    DeleteErrorListener(DeleteBillClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.aa arg0) {
        ToastUtil.show(owner.activity, "删除失败，请稍后再试");
    }
}
