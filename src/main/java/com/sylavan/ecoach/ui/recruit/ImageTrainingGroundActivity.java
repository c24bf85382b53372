/*
 * Manages a grid of training-ground photos: it loads existing ones from the server, adds photos
 * returned to onActivityResult, shows each as a thumbnail and uploads a compressed copy. imageList
 * backs the grid through ImageGridAdapter and starts with a placeholder entry at index 0 from
 * initViews, so real photos begin at index 1. A new photo is appended and the grid refreshed, and
 * only then is it uploaded with its list index, which ImageUploadCallback receives. The list and
 * currentPath are kept in the saved-instance bundle, and pressing Back with new entries asks for
 * confirmation.
 */
package com.sylavan.ecoach.ui.recruit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.BitmapUtil;
import com.sylavan.ecoach.util.DensityUtil;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;
import com.sylavan.ecoach.util.UriUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImageTrainingGroundActivity extends PortraitSlideActivity {

	/**
	 * Selection icons stored as ImageView instances; onActivityResult hides all of them when a
	 * photo arrives outside normal mode.
	 */
	ArrayList selectIcons;
	private GridView imageGrid;
	/**
	 * Read on Back; when true, onKeyDown looks for entries of a type other than 3 before letting
	 * the activity close.
	 */
	boolean hasChanges;
	TextView editView;
	BaseAdapter adapter;
	Button submitButton;
	/**
	 * Grid data; index 0 holds the placeholder created in initViews.
	 */
	ArrayList<ImageInfo> imageList;
	private ImageButton backButton;
	Handler handler;
	ArrayList<ImageViewHolder> tempList;
	/**
	 * False while the grid is in edit mode; starts true.
	 */
	boolean normalMode;

	public ImageTrainingGroundActivity() {
		this.tempList = new ArrayList();
		this.normalMode = true;
		this.hasChanges = false;
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, ImageTrainingGroundActivity.class);
	}

	/**
	 * File name, without the .jpg suffix, that createPhotoFile resolves when request 0 returns;
	 * written to the bundle in onSaveInstanceState and read back in onCreate.
	 */
	String currentPath;

	/**
	 * 压缩图片.
	 * 
	 * @param originImage
	 * @return
	 */
	private File compressImage(File originImage) {
		if (originImage == null || !originImage.exists()) {
			throw new NullPointerException("params cannot be null.");
		}
		LogUtil.debug("Image", "origin file length=" + originImage.length() + ", now compressing file...");
		int quality;
		// 如果原图小于0.5M,则默认画质为100
		if (512000L > originImage.length()) {
			quality = 100;
		} else {
			// Larger files get a quality inversely proportional to their size: 1,024,000 bytes
			// gives 50 and 2,048,000 gives 25, and anything above 51,200,000 bytes gives 0.
			quality = (int) (51200000L / originImage.length());
		}

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions, no pixels, so the sample size can be chosen
		// before a full decode.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(originImage.getAbsolutePath(), opts);

		int compressLength = getResources().getInteger(R.integer.certify_file_compress_length);
		// Only images whose sides both reach the configured length are resampled and re-encoded;
		// smaller ones come back as the original file and the computed quality goes unused.
		if (opts.outWidth >= compressLength && opts.outHeight >= compressLength) {
			LogUtil.debug("Image", "wwwwww = " + opts.outWidth + "    hhhhhh ==" + opts.outHeight);

			// Divides the shorter side by the length, e.g. 3000x2000 with a length of 500 gives
			// 2000/500 = 4, bringing the shorter side near that length.
			if (opts.outWidth > opts.outHeight) {
				opts.inSampleSize = opts.outHeight / compressLength;
			} else {
				opts.inSampleSize = opts.outWidth / compressLength;
			}
			opts.inJustDecodeBounds = false;
			Bitmap bm = BitmapFactory.decodeFile(originImage.getAbsolutePath(), opts);
			LogUtil.debug("Image", "w = " + bm.getWidth() + "    h ==" + bm.getHeight());
			// The re-encoded JPEG replaces originImage, so the method returns whatever File
			// BitmapUtil.saveBitmap gives back.
			originImage = BitmapUtil.saveBitmap(originImage.getAbsolutePath(), bm, Bitmap.CompressFormat.JPEG, quality, this);
			LogUtil.debug("Image", "after compress:length=" + originImage.length() + "\nquality = " + quality);
			bm.recycle();
		}
		return originImage;
	}

	/**
	 * 创建相机临时文件,用于保存拍照得到的照片.
	 */
	private File createPhotoFile(String fileName) {
		// The same name always maps to the same file in the image directory, so an existing file
		// is returned untouched; a failed createNewFile is only printed and the File is still
		// returned.
		File photoFile = new File(ImageDirUtil.getImageDir(), fileName + ".jpg");
		if (!photoFile.exists()) {
			LogUtil.debug("Image", "target doesnot exist.create it.");
			photoFile.getParentFile().mkdirs();
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return photoFile;
	}

	/**
	 * 查询场地照片.
	 */
	private void loadPhotos() {
		ApiClient.request("/cohMobile/querySitePhoto", new ImageListCallback(this));
	}

	public static void queryImageBuckets(Activity activity) {
		ContentResolver resolver = activity.getContentResolver();
		String columns[] = new String[] { ImageColumns._ID, ImageColumns.DATA, ImageColumns.BUCKET_ID,
				ImageColumns.BUCKET_DISPLAY_NAME, "COUNT(1) AS count" };

		// 按相册分组查询
		Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, columns, "0==0) GROUP BY (bucket_id",
				null, ImageColumns.DATE_MODIFIED);
		// An empty result skips the loop; the cursor is closed in both cases.
		if (cursor.moveToFirst()) {
			int idIndex = cursor.getColumnIndex(ImageColumns._ID);
			int dataIndex = cursor.getColumnIndex(ImageColumns.DATA);
			int bucketIdIndex = cursor.getColumnIndex(ImageColumns.BUCKET_ID);
			int bucketNameIndex = cursor.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME);
			int countIndex = cursor.getColumnIndex("count");
			do {
				int id = cursor.getInt(idIndex);
				String data = cursor.getString(dataIndex);
				int bucketId = cursor.getInt(bucketIdIndex);
				String bucketName = cursor.getString(bucketNameIndex);
				int count = cursor.getInt(countIndex);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	final void showExitConfirmDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setTitle("您上传的图片未提交,你确定要离开吗？");
		builder.setPositiveButton("确定", new FinishClickListener(this));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}

	/**
	 * 上传图片.
	 */
	private final void uploadPhoto(File image, int position) {
		// position is the entry's index in imageList. Callers pass size() - 1 right after
		// adding the entry.
		ApiClient.uploadFile(image, "/cohMobile/uploadSitePhoto", new ImageUploadCallback(this, position));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results add nothing.
		if (resultCode == Activity.RESULT_OK) {
			// The thumbnail target is 100 dp in pixels, with a fallback to 100 if the conversion
			// yields 0, which would otherwise divide by zero below.
			int maxWidth = DensityUtil.dpToPx(100);
			if (maxWidth == 0) {
				maxWidth = 100;
			}
			switch (requestCode) {
			case 0:
				File tempFile = createPhotoFile(currentPath);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				Bitmap bm = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
				// The sample size is the shorter side over the target, e.g. a 4000x3000 photo with
				// a 300 px target gives 3000/300 = 10; images smaller than the target give 0 and
				// decode at full size.
				int sampleSize = opts.outWidth > opts.outHeight ? opts.outHeight : opts.outWidth;
				opts.inSampleSize = sampleSize / maxWidth;

				opts.inJustDecodeBounds = false;
				bm = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), opts);
				if (bm == null) {
					break; // an empty or undecodable file adds no entry
				}
				Bitmap thumbnail = BitmapUtil.createThumbnail(bm);
				ImageInfo image = new ImageInfo();
				image.type = 1;
				image.uploadState = 1;
				image.bitmap = thumbnail;
				image.path = tempFile.getAbsolutePath();
				image.image = image.path;
				// Adding a photo in edit mode hides every selection icon and resets the edit
				// label, but normalMode itself is left as it is.
				if (!normalMode) {
					for (int i = 0; i < selectIcons.size(); i++) {
						ImageView icon = (ImageView) selectIcons.get(i);
						icon.setVisibility(View.INVISIBLE);
					}
					editView.setText("编 辑");
				}
				imageList.add(image);
				adapter.notifyDataSetChanged();
				// Compression runs on the main thread before the upload starts, and the uploaded
				// file may be the re-encoded copy rather than the captured one.
				tempFile = compressImage(tempFile);
				uploadPhoto(tempFile, imageList.size() - 1);
				// Only the sampled full bitmap is recycled; the thumbnail stays referenced by the
				// entry.
				bm.recycle();
				break;
			case 1:
				// Request 1 carries a content Uri, which UriUtil turns into a file path.
				Uri originUri = data.getData();
				String path = UriUtil.getPath(this, originUri);
				BitmapFactory.Options opts1 = new BitmapFactory.Options();
				opts1.inJustDecodeBounds = true;
				Bitmap bm1 = BitmapFactory.decodeFile(path, opts1);
				int sampleSize1 = opts1.outWidth > opts1.outHeight ? opts1.outHeight : opts1.outWidth;
				opts1.inSampleSize = sampleSize1 / maxWidth;

				opts1.inJustDecodeBounds = false;
				bm1 = BitmapFactory.decodeFile(path, opts1);
				if (bm1 != null) {
					bm1 = BitmapUtil.createThumbnail(bm1);
					ImageInfo image1 = new ImageInfo();
					// Type 2 marks entries from this branch and type 1 those from request 0;
					// onKeyDown asks for confirmation if any entry past index 0 has a type other
					// than 3.
					image1.type = 2;
					image1.bitmap = bm1;
					image1.uploadState = 1;
					image1.path = path;
					image1.image = path;
					if (!normalMode) {
						for (int i = 0; i < selectIcons.size(); i++) {
							ImageView icon = (ImageView) selectIcons.get(i);
							icon.setVisibility(View.INVISIBLE);
						}
						editView.setText("编 辑");
					}
					imageList.add(image1);
					adapter.notifyDataSetChanged();
					LogUtil.debug("Image", "resolved path:" + path);
					// A null path leaves the entry in the grid but skips compression and upload.
					if (path == null) {
						LogUtil.error("Image", "ERROR:resolved path is null, originUri=" + originUri);
						break;
					}

					uploadPhoto(compressImage(new File(path)), imageList.size() - 1);
				} else {
					// Decoding failed, so no entry is added and only a "image does not exist"
					// toast is shown.
					ToastUtil.show(this, "图片不存在");
				}
				break;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.debug("Photo", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.debug("Photo", "onCreate");
		setContentView(R.layout.image_training_ground);
		initViews();
		// On recreation the saved list, placeholder included, replaces the one initViews built and
		// no server reload happens; a fresh start loads photos from the server instead.
		if (savedInstanceState != null) {
			imageList.clear();
			imageList = savedInstanceState.getParcelableArrayList("list");
			currentPath = savedInstanceState.getString("path");
			LogUtil.debug("Photo", "path---->" + currentPath);
		} else {
			loadPhotos();
		}
		bindListeners();
		// The album query runs on every create, restored or not.
		queryImageBuckets(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.debug("Photo", "onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (hasChanges) {
				// Starts at 1 to skip the placeholder; the first entry whose type is not 3 shows
				// the exit dialog and consumes the key, while a list of only type-3 entries lets
				// the key fall through to super.
				for (int i = 1; i < imageList.size(); i++) {
					ImageInfo image = imageList.get(i);
					if (image.type != 3) {
						showExitConfirmDialog();
						return result;
					}
				}
			} else {
				// With no changes the activity finishes and the key is still passed to super.
				finish();
			}
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.debug("Photo", "onPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.debug("Photo", "onRestart");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtil.debug("Photo", "onRestoreInstanceState");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.debug("Photo", "onResume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Both values are put into the bundle that onCreate reads back; the list can only be
		// stored because ImageInfo is Parcelable.
		outState.putString("path", currentPath);
		outState.putParcelableArrayList("list", imageList);
		LogUtil.debug("Photo", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.debug("Photo", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.debug("Photo", "onStop");
	}

	/**
	 * Needs initViews to have filled the view and adapter fields, as onCreate ensures.
	 */
	private void bindListeners() {
		imageGrid.setAdapter(adapter);
		backButton.setOnClickListener(new ImageBackClickListener(this));
		submitButton.setOnClickListener(new ImageSubmitListener(this));
		editView.setOnClickListener(new EditToggleListener(this));
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
	}

	/**
	 * The holder of the grid cell that shows this position, or null while the cell is scrolled out
	 * of view; cells are recycled, so tempList is not indexed by position.
	 */
	final ImageViewHolder holderAt(int position) {
		View cell = imageGrid.getChildAt(position - imageGrid.getFirstVisiblePosition());
		return cell == null ? null : (ImageViewHolder) cell.getTag();
	}

	/**
	 * PhotoSourceListener receives the chosen item from R.array.str_register_photo_source along
	 * with the given path.
	 */
	final void showPhotoSourceDialog(String path) {
		new AlertDialog.Builder(this).setTitle(R.string.str_register_photo_select_source)
				.setItems(R.array.str_register_photo_source, new PhotoSourceListener(this, path)).create().show();
	}

	private void initViews() {
		imageGrid = ((GridView) findViewById(R.id.image_gridview));
		submitButton = ((Button) findViewById(R.id.submit));
		editView = ((TextView) findViewById(R.id.image_edit));
		backButton = (ImageButton) findViewById(R.id.iamge_back);
		tempList = new ArrayList();
		adapter = new ImageGridAdapter(this);
		handler = new UploadProgressHandler(this);
		imageList = new ArrayList();
		tempList = new ArrayList();
		// The empty ImageInfo becomes index 0, which onKeyDown skips and new photos are appended
		// after.
		ImageInfo addButton = new ImageInfo();
		imageList.add(addButton);
		selectIcons = new ArrayList();
	}
}
