/*
 * Acts on the image action dialog for one certificate slot: choice 0 opens a preview of the slot's
 * image, and any other choice clears the slot.
 */
package com.sylavan.ecoach.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylavan.ecoach.ui.recruit.PreviewImageActivity;
import com.sylavan.ecoach.util.PrefUtil;

class ImageActionDialogListener implements DialogInterface.OnClickListener {

	final UploadCertifyFragment fragment;
	
	/**
	 * Index into the fragment's imageItems and imageViews arrays and into certKeys; all three must
	 * hold this slot.
	 */
	private final int index;
	private final String imagePath;
	
	ImageActionDialogListener(UploadCertifyFragment certifyFragment, int index, String imagePath){
		fragment = certifyFragment;
		this.index = index;
		this.imagePath = imagePath;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0){
			Intent intent = PreviewImageActivity.createIntent(fragment.getActivity());
			
			// Server-side attachments are previewed by path, local images directly
			if(fragment.imageItems[index].path.startsWith("/attachment")){
				intent.putExtra("path", fragment.imageItems[index].path);
				intent.putExtra("tag", 2);
			}else {
				intent.putExtra("image", fragment.imageItems[index].path);
				intent.putExtra("tag", 1);				
			}
			
			fragment.getActivity().startActivity(intent);
		} else {
			// Resetting the stored state to 0 makes the submit check refuse until the slot is
			// filled again; the dialog's imagePath then goes back to the fragment for this slot.
			fragment.imageViews[index].photoView.setImageBitmap(null);
			fragment.imageItems[index].state = 0;
			
			PrefUtil.put(fragment.getActivity(), UploadCertifyFragment.certKeys[index], 0);
			PrefUtil.remove(fragment.getActivity(), fragment.getImageKey(index));
			
			fragment.setImagePath(imagePath, index);
		}
	}

}
